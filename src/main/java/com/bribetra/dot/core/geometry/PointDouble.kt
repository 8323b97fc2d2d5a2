/*
 * Immutable double point that can be offset by a vector, mapped into a rectangle's unit space, or
 * mirrored.
 */
package com.bribetra.dot.core.geometry

data class PointDouble(val x: Double, val y: Double) {

    fun createPoint(vector: Vector2D) : PointDouble {
        return PointDouble(x + vector.x, y + vector.y)
    }

    /**
     * Example: (30, 20) in rectangle (10, 0, 50, 40) gives (0.5, 0.5); zero width or height yields
     * infinity or NaN.
     */
    fun rebaseTo(newReferenceRectangle: RectangleDouble) : PointDouble {
        return PointDouble(
            x = (x - newReferenceRectangle.left) / newReferenceRectangle.calculateWidth(),
            y = (y - newReferenceRectangle.top) / newReferenceRectangle.calculateHeight())
    }

    /**
     * Mirrors across x = 0.5, so 0.2 becomes 0.8.
     */
    fun flipHorizontally() : PointDouble {
        return PointDouble(1 - x, y)
    }
}
