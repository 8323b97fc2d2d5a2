/*
 * Holds the outcome of an eye-gaze liveness check: an image, the detected face, per-corner images,
 * an optional score and a byte payload. Equality and hashing are written by hand so that the byte
 * payload counts by its contents.
 */
package com.bribetra.dot.face.liveness.eyegaze

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * @exclude
 */
data class EyeGazeLivenessResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    @Deprecated("Temporary property for the legacy way of liveness evaluation on DIS.")
    val cornerBgrRawImages: List<BgrRawImage>,
    val score: Double?,
    val content: ByteArray

) {
    // Compares the content by value rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass never equals this class
        // and equality stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as EyeGazeLivenessResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (cornerBgrRawImages != other.cornerBgrRawImages) return false
        if (score != other.score) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + cornerBgrRawImages.hashCode()
        // A null score adds 0 to the hash, which agrees with equals treating two null scores as
        // equal.
        result = 31 * result + (score?.hashCode() ?: 0)
        // contentHashCode matches contentEquals in equals, so two results holding equal bytes in
        // separate arrays hash alike.
        result = 31 * result + content.contentHashCode()
        return result
    }
}
