/*
 * Holds positive pixel dimensions and derives the pixel count, the width-to-height ratio and
 * shorter-side values from them.
 */
package com.bribetra.dot.image

import kotlin.math.min

data class ImageSize(val width: Int, val height: Int) {

    init {
        require(width > 0) { "'width' must not be <= 0" }
        require(height > 0) { "'height' must not be <= 0" }
    }

    fun calculatePixelCount() = width * height

    fun calculateWidthToHeightRatio() = width.toDouble() / height

    /**
     * For 1920x1080 and a ratio of 0.5, this gives 0.5 * 1080 / 1920 = 0.28125.
     */
    fun convertRatioToShorterSideToWidth(ratioToShorterSide: Double) = ratioToShorterSide * resolveShorterSide() / width

    fun resolveShorterSide() = min(width, height)
}
