package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.RectangleDouble

/**
 * Representation of the face placeholder UI geometry.
 */
data class PlaceholderLayout(
    /**
     * Normalized (with values from 0 - 1) visible area of the source image preview.
     */
    val visibleNormalizedRectangle: RectangleDouble,
    /**
     * Placeholder diameter relative to [visibleNormalizedRectangle] as a fraction of its width.
     */
    val placeholderDiameterToVisibleRectangleWidthRatio: Double
) {
    /**
     * Returns an empty string, so logging a layout shows none of its geometry.
     */
    override fun toString() = ""
}
