/*
 * Pairs a rectangle with a ratio. toString returns an empty string.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble

data class RectangleRatio(val area:RectangleDouble, val ratio: Double) {
    override fun toString(): String = ""
}
