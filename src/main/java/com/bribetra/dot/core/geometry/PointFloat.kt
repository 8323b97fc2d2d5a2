/*
 * Immutable pair of float coordinates, used as a Circle's center.
 */
package com.bribetra.dot.core.geometry

data class PointFloat(val x: Float, val y: Float)
