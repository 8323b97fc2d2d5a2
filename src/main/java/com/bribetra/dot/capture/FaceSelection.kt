package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetector

data class FaceSelection(
    val face: FaceDetector.Face?,
    val evaluation: FaceAttributeNormalizer?,
    val attempts: Int,
    val score: Double?,
    val valid: Boolean
) {
    /**
     * Empty selection with no face, evaluation or score: it is marked invalid and keeps only the
     * attempt count.
     */
    constructor(attempts: Int) : this(null, null, attempts, null, false)

    override fun toString(): String = ""
}
