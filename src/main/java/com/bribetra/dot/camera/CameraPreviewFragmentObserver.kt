/*
 * Ties a TiltSensor's running state to a lifecycle: it starts on each resume and stops on each
 * pause, so it runs only while the owner is resumed.
 */
package com.bribetra.dot.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bribetra.dot.core.sensor.TiltSensor

internal class CameraPreviewFragmentObserver(private val cameraController: TiltSensor) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cameraController.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        cameraController.start()
    }
}
