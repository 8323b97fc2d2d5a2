package com.bribetra.dot.face.simplecapture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * Result of the face simple capture.
 *
 * @property bgrRawImage captured image.
 * @property face detected face.
 * @property content encoded image content.
 */
data class FaceSimpleCaptureResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    val content: ByteArray
) {

    /**
     * A data class would compare the ByteArray by reference, so content is compared here element
     * by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FaceSimpleCaptureResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    /**
     * Must stay consistent with equals, which is why content uses contentHashCode.
     */
    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
}
