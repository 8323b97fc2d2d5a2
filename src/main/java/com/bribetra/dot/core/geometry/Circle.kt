/*
 * Immutable circle given by a float center point and radius.
 */
package com.bribetra.dot.core.geometry

data class Circle (
    val centerPoint: PointFloat,
    val radius: Float,
) {
    override fun toString(): String {
        return ""
    }
}
