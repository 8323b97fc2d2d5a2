/*
 * Carries a MagnifEye liveness outcome: an image, the detected face and a byte payload. Equality
 * and hashing are overridden so the payload is compared by its contents.
 */
package com.bribetra.dot.face.liveness.magnifeye

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * @exclude
 */
data class MagnifEyeLivenessResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    val content: ByteArray
) {
    // Compares the content by value rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact runtime class keeps equality symmetric when subclasses are involved.
        if (javaClass != other?.javaClass) return false

        other as MagnifEyeLivenessResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        // contentHashCode matches contentEquals above, keeping hashCode consistent with equals.
        result = 31 * result + content.contentHashCode()
        return result
    }
}
