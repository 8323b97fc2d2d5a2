package com.bribetra.dot.camera2

import androidx.camera.core.Camera
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Turns the torch on each time the lifecycle reaches STARTED.
 */
suspend fun CameraTorchLifecycleCoroutine(lifecycleOwner: LifecycleOwner, camera: Camera) {
    // The block runs each time the lifecycle reaches STARTED. This call suspends until the
    // lifecycle is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        camera.cameraControl.enableTorch(true)
    }
}
