package com.bribetra.dot.capture

import com.bribetra.dot.image.BgrRawImage

/**
 * Generated equality compares the image and the detections list contents, not just frameNumber.
 */
data class FrameResult(val image: BgrRawImage,
                  val snapshot: FaceAutoCaptureFrameParameters,
                  val detections: ArrayList<String>,
                  val quality: FaceAttributeNormalizer?,
                  val frameNumber: Int,
                  val serverModel: Double?,
                  val extracting: Boolean) {

    override fun toString(): String = ""
}
