/*
 * One camera frame with its capture time in milliseconds, its BGR image, and optional tilt angles
 * and camera2 capture metadata.
 */
package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

data class FrameSnapshot(
    @JvmField val timestampMillis: Long,
    @JvmField val image: BgrRawImage,
    @JvmField val tiltAngles: TiltAngles?,
    @JvmField val captureResult: TotalCaptureResult?
) {
    override fun toString(): String = ""
}
