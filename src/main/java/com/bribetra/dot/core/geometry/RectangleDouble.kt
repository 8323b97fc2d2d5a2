/*
 * Immutable double rectangle by edges; width and height go negative if edges are swapped.
 */
package com.bribetra.dot.core.geometry

data class RectangleDouble(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double,
) {

    fun calculateWidth() : Double {
        return right - left
    }

    fun calculateHeight() : Double {
        return bottom - top
    }

}
