/*
 * Crops a BGRA image to a normalized rectangle. It wraps the image's bytes in a RawImage, maps the
 * rectangle to rounded pixel edges with RectangleMapper, crops through the injected ImageCropper
 * and converts the result back to BGRA.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.geometry.isCropped
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.BgraRawImageFactory
import com.bribetra.sam.ocr.connector.dto.RawImage
import com.bribetra.sam.ocr.connector.dto.Rectangle
import com.bribetra.sam.ocr.connector.image.ImageCropper

internal class RegionCropper(
    private val cropper: ImageCropper
) : BgraImageCropper {
    override fun crop(bgraRawImage: BgraRawImage, normalizedRectangle: RectangleDouble): BgraRawImage {
        // When isCropped is false, the same image instance is returned and no crop runs.
        return normalizedRectangle
            .takeIf { it.isCropped() }
            ?.let { cropNormalized(bgraRawImage, normalizedRectangle) }
            ?: bgraRawImage
    }

    private fun cropNormalized(bgraRawImage: BgraRawImage, normalizedRectangle: RectangleDouble): BgraRawImage {
        return RawImage.of(
            bgraRawImage.size.width,
            bgraRawImage.size.height,
            bgraRawImage.bytes
        ).let { rawImage ->
            cropRaw(
                rawImage,
                RectangleMapper.toRectangle(normalizedRectangle, bgraRawImage.size)
            )
        }
    }

    private fun cropRaw(rawImage: RawImage, rectangle: Rectangle): BgraRawImage {
        // The resize ratio passed to the cropper is always 1.0.
        return cropper.crop(rawImage, rectangle, 1.0)
            .let { BgraRawImageFactory.create(it) }
    }
}
