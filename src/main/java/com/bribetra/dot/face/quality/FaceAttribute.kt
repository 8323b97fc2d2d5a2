package com.bribetra.dot.face.quality

/**
 * This class represents the quality of a specific face attribute. It has a numerical score
 * and a boolean flag indicating whether certain precondition(s) were met.
 */
data class FaceAttribute(
    /**
     * Quality score of a specific attribute.
     */
    val score: Double,
    /**
     * Whether the preconditions for evaluating this attribute were met.
     */
    val isPreconditionsMet: Boolean = true
)
