/*
 * Pairs the visible area, normalized within the detection rectangle, with the placeholder diameter
 * relative to its width.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.RectangleDouble

data class PlaceholderLayout2(
    val visibleInDetectionNormalizedRectangle: RectangleDouble,
    val placeholderDiameterToVisibleRectangleWidthRatio: Double) {

    override fun toString(): String = ""
}
