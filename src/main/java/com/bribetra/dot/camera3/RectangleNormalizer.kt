/*
 * Converts a pixel rectangle into fractions of the image size. This is the reverse of
 * RectangleMapper.toRectangle apart from its rounding. For example, x 10 and width 50 on image
 * width 100 give left 0.1 and right 0.6.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.sam.ocr.connector.dto.Rectangle

internal object RectangleNormalizer {
    fun normalize(rectangle: Rectangle, imageSize: ImageSize): RectangleDouble {
        val left = (rectangle.x.toDouble() / imageSize.width.toDouble())
        val top = (rectangle.y.toDouble() / imageSize.height.toDouble())
        val width = (rectangle.width.toDouble() / imageSize.width.toDouble())
        val height = (rectangle.height.toDouble() / imageSize.height.toDouble())

        return RectangleDouble(
            left,
            top,
            left + width,
            top + height
        )
    }
}
