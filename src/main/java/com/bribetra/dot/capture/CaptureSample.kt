package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * One camera frame; tilt angles and the capture result may be null.
 */
data class CaptureSample(
    val timestampMillis: Long,
    val bgrRawImage: BgrRawImage,
    val deviceTiltAngles: TiltAngles?,
    val totalCaptureResult: TotalCaptureResult?,
) {

    /**
     * The text uses the name "Sample" and lists every field.
     */
    override fun toString(): String =
        "Sample(timestampMillis=$timestampMillis, bgrRawImage=$bgrRawImage, deviceTiltAngles=$deviceTiltAngles, totalCaptureResult=$totalCaptureResult)"
}
