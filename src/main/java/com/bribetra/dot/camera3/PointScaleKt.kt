/*
 * Turns a normalized point into pixel coordinates, e.g. (0.5, 0.25) on 640 by 480 gives (320,
 * 120).
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.image.ImageSize

fun PointDouble.scale(imageSize: ImageSize): PointDouble {
    return PointDouble(
        x = x * imageSize.width,
        y = y * imageSize.height
    )
}
