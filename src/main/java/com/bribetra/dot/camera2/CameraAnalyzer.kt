/*
 * Extends CameraX's frame analyzer with callbacks that BaseCameraFragment feeds: the bound
 * resolution, per-frame capture results and tilt readings. It also declares release and a stop
 * listener.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageAnalysis
import com.bribetra.dot.core.geometry.TiltAngles
import java.util.concurrent.Executor

interface CameraAnalyzer :  ImageAnalysis.Analyzer {

    val executor: Executor

    fun release()
    fun onCameraBound(analyzerParameters: AnalysisSize)
    fun onCaptureCompleted(result: TotalCaptureResult)
    fun onTiltSensorChanged(tiltAngles: TiltAngles)

    fun setOnStoppedListener(function: () -> Unit)
}
