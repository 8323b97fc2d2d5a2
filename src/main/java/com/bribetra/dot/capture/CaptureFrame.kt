/*
 * Bundles one frame's timestamp and BGR image, with optional tilt angles and an optional camera2
 * capture result.
 */
package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

data class CaptureFrame(@JvmField val timestamp:Long, @JvmField val image:BgrRawImage, @JvmField val tiltAngles: TiltAngles?, @JvmField val captureResult: TotalCaptureResult?) {
    /**
     * toString returns an empty string rather than the fields.
     */
    override fun toString(): String = ""
}
