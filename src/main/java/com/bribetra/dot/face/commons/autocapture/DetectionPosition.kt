/*
 * Pairs a detection's center point with its size as a ratio of the image's shorter side.
 */
package com.bribetra.dot.face.commons.autocapture

import com.bribetra.dot.core.geometry.PointDouble

data class DetectionPosition(
        val center: PointDouble,
        val sizeToImageShorterSideRatio: Double
)
