/*
 * Maps an image size and a normalized container rectangle to a normalized visible rectangle.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize

interface VisibleAreaCalculator {
    fun calculate(imageSize: ImageSize, containerNormalizedRectangle: RectangleDouble): RectangleDouble
}
