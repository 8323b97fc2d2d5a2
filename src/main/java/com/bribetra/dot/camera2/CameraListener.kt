/*
 * Base analyzer that caches the latest bound camera size, capture result and tilt angles in
 * volatile fields so other threads can read them. Stop and release requests are routed through a
 * CameraController2. Capture results and tilt readings are cached only while the controller
 * reports running. Subclasses supply onStartingFinished, which is handed to the controller as the
 * start callback.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope

abstract class CameraListener(
    val lifecycle: CameraController2,
    val mainScope: CoroutineScope,
    private val cameraExecutor: Executor

) : CameraAnalyzer {

    override val executor: Executor get() = cameraExecutor

    @Volatile
    var camera: AnalysisSize? = null

    @Volatile
    var captureResult: TotalCaptureResult? = null

    @Volatile
    var tiltAngles: TiltAngles? = null

    /**
     * The listener goes to requestStop right away instead of being stored here.
     */
    override fun setOnStoppedListener(onStopped: () -> Unit) {
        lifecycle.requestStop(onStopped)
    }

    override fun release() {
        lifecycle.requestStart(this::onStartingFinished)
    }

    abstract fun onStartingFinished()

    override fun onCameraBound(camera: AnalysisSize) {
        this.camera = camera
    }

    override fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult) {
        if (lifecycle.isRunning()) {
            this.captureResult = totalCaptureResult
        }
    }

    override fun onTiltSensorChanged(tiltAngles: TiltAngles) {
        if (lifecycle.isRunning()) {
            this.tiltAngles = tiltAngles
        }
    }

}
