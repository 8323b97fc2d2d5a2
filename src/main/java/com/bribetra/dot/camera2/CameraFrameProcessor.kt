/*
 * Receives camera frames and their capture metadata, with processing parameters passed through
 * applyParameters or updateParameters, and a reset.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy

interface CameraFrameProcessor {
    fun applyParameters(parameters: CameraImageProcessingParameters)
    fun updateParameters(parameters: CameraImageProcessingParameters)
    fun onImageAvailable(image: ImageProxy)
    fun onCaptureCompleted(result: TotalCaptureResult)
    fun reset()
}
