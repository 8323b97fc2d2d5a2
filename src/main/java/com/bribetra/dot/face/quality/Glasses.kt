package com.bribetra.dot.face.quality

/**
 * Both fields are required. Read score together with isPreconditionsMet.
 */
data class Glasses(

    /**
     * Returns the detection score.
     */
    val score: Double,

    /**
     * Returns true if all preconditions were met to detect glasses, otherwise false.
     */
    val isPreconditionsMet: Boolean
)
