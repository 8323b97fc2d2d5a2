/*
 * Holds the output of a smile liveness check: two BGR images, the detected face, a byte array of
 * content and optional capture statistics. Equality, hashing and toString are written by hand so
 * the byte array is compared, hashed and printed by its elements rather than by reference. This
 * keeps equals and hashCode consistent for results with equal bytes.
 */
package com.bribetra.dot.face.liveness.smile

import com.bribetra.dot.capture.CaptureStatistics
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

class SmileLivenessResult(
        val bgrRawImage: BgrRawImage,
        val face: FaceDetector.Face,
        val smileExpressionBgrRawImage: BgrRawImage,
        val content: ByteArray,
        internal val statistics: CaptureStatistics?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an object of another class fails this check, so the cast below cannot
        // throw.
        if (javaClass != other?.javaClass) return false

        other as SmileLivenessResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (smileExpressionBgrRawImage != other.smileExpressionBgrRawImage) return false
        // Image content is compared by value, not by reference
        if (!content.contentEquals(other.content)) return false
        if (statistics != other.statistics) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the factor 31, so the field order here changes the hash,
        // and a null statistics adds 0.
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + smileExpressionBgrRawImage.hashCode()
        // contentHashCode pairs with the contentEquals check in equals, so equal results always
        // hash the same.
        result = 31 * result + content.contentHashCode()
        result = 31 * result + (statistics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists every byte, so large content gives a very long string.
        return "SmileLivenessResult(bgrRawImage=$bgrRawImage, face=$face, smileExpressionBgrRawImage=$smileExpressionBgrRawImage, content=${content.contentToString()}, statistics=$statistics)"
    }
}
