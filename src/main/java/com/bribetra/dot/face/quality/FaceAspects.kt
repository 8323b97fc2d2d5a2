package com.bribetra.dot.face.quality

/**
 * This class represents the information about the face aspects used for quality check.
 */
data class FaceAspects(
    /**
     * The ratio of the eye distance to the shorter side of the image.
     */
    val eyeDistanceToImageShorterSideRatio: Double
)
