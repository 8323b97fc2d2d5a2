package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * toString returns an empty string, so logs show nothing of the frame.
 */
data class CaptureFrame(val timestamp:Long, val image:BgrRawImage, val tiltAngles: TiltAngles?, val captureResult: TotalCaptureResult?) {
    override fun toString(): String = ""
}
