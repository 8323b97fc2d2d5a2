package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.sam.ocr.connector.dto.Rectangle
import kotlin.math.roundToInt

internal object RectangleMapper {

    fun fullRectangle(sourceImageSize: ImageSize): Rectangle {
        return Rectangle.of(sourceImageSize.width, sourceImageSize.height)
    }

    fun toRectangle(
        normalizedRectangle: RectangleDouble,
        imageSize: ImageSize
    ): Rectangle {
        val x: Int = (normalizedRectangle.left * imageSize.width).roundToInt()
        val y: Int = (normalizedRectangle.top * imageSize.height).roundToInt()
        // Edges are rounded first and the size is taken between them, so x + width matches the
        // rounded right edge. For example, left 0.14 and right 0.28 on width 10 give x 1 and
        // width 2, as right rounds to 3.
        val width: Int = (normalizedRectangle.right * imageSize.width).roundToInt() - x
        val height: Int = (normalizedRectangle.bottom * imageSize.height).roundToInt() - y

        return Rectangle.of(
            x,
            y,
            width,
            height
        )
    }
}
