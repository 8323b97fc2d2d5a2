package com.bribetra.dot.face.quality

/**
 * Every attribute defaults to null, so an instance may carry only some attributes. Callers must
 * handle null on each field.
 */
data class FaceImageQuality(
    /**
     * The overall sharpness.
     */
    val sharpness: FaceAttribute? = null,
    /**
     * The overall brightness.
     */
    val brightness: FaceAttribute? = null,
    /**
     * The contrast of the face.
     */
    val contrast: FaceAttribute? = null,
    /**
     * The number of unique intensity levels in the face.
     */
    val uniqueIntensityLevels: FaceAttribute? = null,
    /**
     * The overall shadow level contained in the image.
     */
    val shadow: FaceAttribute? = null,
    /**
     * The overall specularity level contained in the image.
     */
    val specularity: FaceAttribute? = null,
    /**
     * The overall uniformity of background intensity in the image.
     */
    val backgroundUniformity: FaceAttribute? = null
)
