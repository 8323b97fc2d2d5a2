/*
 * Carries a width and a height as doubles instead of whole pixels.
 */
package com.bribetra.dot.image

data class ImageSizeDouble(
    val width: Double,
    val height: Double
) {
    override fun toString(): String = ""
}
