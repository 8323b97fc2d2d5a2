/*
 * Face feature switches for matching and two kinds of liveness, each nullable and defaulting to
 * null.
 */
package com.bribetra.dot.core.license

data class FaceFeatures(
        val matching: Boolean? = null,
        val passiveLiveness: Boolean? = null,
        val eyeGazeLiveness: Boolean? = null
) {
    override fun toString(): String = ""
}
