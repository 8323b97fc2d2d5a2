/*
 * Single-field wrapper around a RectangleDouble that compares by value.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble

data class NormalizedRectangleHolder(val rectangle: RectangleDouble) {
    override fun toString(): String = ""
}
