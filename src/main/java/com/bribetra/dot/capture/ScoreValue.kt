/*
 * Pairs a face attribute spec with its score.
 */
package com.bribetra.dot.capture

data class ScoreValue(
    val key: FaceAttributeSpec,
    val score: Double
) {
    override fun toString(): String = ""
}
