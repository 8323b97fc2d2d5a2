/*
 * Moves a point a set distance along a direction, given either as a vector or as source-to-heading
 * points. The vector is scaled to the requested length and added to the source point.
 */
package com.bribetra.dot.core.geometry

object PointMover {

    // Moves source point toward heading point by the given distance
    fun moveTowardHeading(sourcePointPixels: PointDouble, headingPointPixels: PointDouble, distanceToNewPointPixels: Double) : PointDouble {

        return moveAlongVector(sourcePointPixels, Vector2D(sourcePointPixels, headingPointPixels), distanceToNewPointPixels)

    }

    fun moveAlongVector(sourcePointPixels: PointDouble, vectorToHeadingPointPixels: Vector2D, distanceToNewPointPixels: Double) : PointDouble {

        // Example: vector (3, 4) has length 5, so distance 10 gives scale 2 and offset (6, 8); a
        // negative distance moves away, and a zero vector gives NaN.
        val scaleFactor = distanceToNewPointPixels / vectorToHeadingPointPixels.length

        val vectorToTargetPixels = Vector2D(
            x = vectorToHeadingPointPixels.x * scaleFactor,
            y = vectorToHeadingPointPixels.y * scaleFactor)

        return sourcePointPixels.createPoint(vectorToTargetPixels)

    }

}
