/*
 * Immutable integer point, tested by RectangleInt.contains.
 */
package com.bribetra.dot.core.geometry

data class PointInt(val x: Int, val y: Int)
