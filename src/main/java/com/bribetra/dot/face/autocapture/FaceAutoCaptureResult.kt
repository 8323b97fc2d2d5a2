/*
 * Bundles a captured BGR image, the detected face if any, and content bytes, overriding equality
 * and hashing so that results holding equal bytes in separate arrays match.
 */
package com.bribetra.dot.face.autocapture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

data class FaceAutoCaptureResult(
        val bgrRawImage: BgrRawImage,
        val face: FaceDetector.Face?,
        val content: ByteArray
) {

    // Compares the image content by value, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceAutoCaptureResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    /**
     * Uses contentHashCode to stay consistent with equals; a null face contributes 0.
     */
    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + (face?.hashCode() ?: 0)
        result = 31 * result + content.contentHashCode()
        return result
    }
}
