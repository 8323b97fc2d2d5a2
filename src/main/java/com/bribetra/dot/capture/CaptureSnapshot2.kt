package com.bribetra.dot.capture

import com.bribetra.dot.image.BgrRawImage

data class CaptureSnapshot2(
    @JvmField val image: BgrRawImage,
    @JvmField val options: FaceAutoCaptureFrameParameters,
    @JvmField val failedReasons: List<String>,
    @JvmField val quality: FaceAttributeNormalizer?,

) {
    /**
     * Always empty, so logging a snapshot never dumps the image or failed reasons.
     */
    override fun toString(): String = ""
}
