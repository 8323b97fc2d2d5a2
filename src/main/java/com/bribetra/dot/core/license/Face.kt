/*
 * Face capability flag plus its finer feature switches; both fields default to null.
 */
package com.bribetra.dot.core.license

data class Face(
        val enabled: Boolean? = null,
        val features: FaceFeatures? = null
) {
    override fun toString(): String = ""
}
