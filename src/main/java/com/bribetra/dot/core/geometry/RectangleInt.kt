/*
 * Immutable integer rectangle by edges, with sizes as edge differences and an inclusive
 * containment test.
 */
package com.bribetra.dot.core.geometry

data class RectangleInt(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int) {

    fun calculateWidth() : Int {
        return right - left
    }

    fun calculateHeight() : Int {
        return bottom - top
    }

    fun contains(point: PointInt) : Boolean {
        // Empty or inverted rectangles contain nothing; edges count as inside, so (10, 10) is in
        // (0, 0, 10, 10).
        return left < right && top < bottom
                && point.x >= left && point.x <= right
                && point.y >= top && point.y <= bottom
    }

}
