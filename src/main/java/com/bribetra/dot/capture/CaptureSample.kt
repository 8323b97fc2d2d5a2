/*
 * Immutable record of one camera frame: its capture time in milliseconds, the BGR image, and the
 * device tilt and Camera2 capture result, either of which may be null when unavailable.
 */
package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

data class CaptureSample(
    @JvmField val timestampMillis: Long,
    @JvmField val bgrRawImage: BgrRawImage,
    @JvmField val deviceTiltAngles: TiltAngles?,
    @JvmField val totalCaptureResult: TotalCaptureResult?,
) {

    override fun toString(): String =
        "Sample(timestampMillis=$timestampMillis, bgrRawImage=$bgrRawImage, deviceTiltAngles=$deviceTiltAngles, totalCaptureResult=$totalCaptureResult)"
}
