package com.bribetra.dot.capture

import com.bribetra.dot.image.BgrRawImage

data class CaptureSnapshot2(
    val image: BgrRawImage,
    val options: FaceAutoCaptureFrameParameters<*, *>,
    val faces: List<*>,
    val quality: FaceAttributeNormalizer<*, *>?,

) {
    /**
     * Always empty, so logging a snapshot never dumps the image or faces.
     */
    override fun toString(): String = ""
}
