/*
 * Contract for cutting a normalized rectangle out of a BGRA raw image.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage

interface BgraImageCropper {
    fun crop(bgraRawImage: BgraRawImage, normalizedRectangle: RectangleDouble): BgraRawImage
}
