/*
 * Declares two operations: converting a source image to a raw image with a given rotation and
 * mirroring, and cropping a raw image to a rectangle with a resize ratio.
 */
package com.bribetra.dot.camera3

import com.bribetra.sam.ocr.connector.dto.Image
import com.bribetra.sam.ocr.connector.dto.RawImage
import com.bribetra.sam.ocr.connector.dto.Rectangle
import com.bribetra.sam.ocr.connector.image.ImageRotation

interface RawImageProcessor {
    fun convertToRawImage(sourceImage: Image, rotation: ImageRotation, mirror: Boolean): RawImage
    fun crop(rawImage: RawImage, rectangle: Rectangle, resizeRatio: Double): RawImage
}
