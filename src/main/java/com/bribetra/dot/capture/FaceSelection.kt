/*
 * Outcome of choosing a face: an optional face, evaluation and score, the number of attempts and a
 * validity flag.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetector

data class FaceSelection(
    @JvmField val face: FaceDetector.Face?,
    @JvmField val evaluation: FaceAttributeNormalizer?,
    @JvmField val attempts: Int,
    @JvmField val score: Double?,
    @JvmField val valid: Boolean
) {
    /**
     * Builds a failed selection in which only attempts is set and valid is false.
     */
    constructor(attempts: Int) : this(null, null, attempts, null, false)

    override fun toString(): String = ""
}
