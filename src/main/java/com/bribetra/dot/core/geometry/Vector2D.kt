/*
 * Immutable double 2D vector, built from components or as heading minus source point.
 */
package com.bribetra.dot.core.geometry

import kotlin.math.hypot

data class Vector2D(
    val x: Double,
    val y: Double) {

    constructor(sourcePoint: PointDouble, headingPoint: PointDouble) : this(
        x = headingPoint.x - sourcePoint.x,
        y = headingPoint.y - sourcePoint.y)

    /**
     * Recomputed on each read with hypot; (3, 4) gives 5.
     */
    val length: Double
        get() {
            return hypot(x, y)
    }

    override fun toString(): String {
        return ""
    }
}
