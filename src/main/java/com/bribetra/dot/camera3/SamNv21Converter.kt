/*
 * Converts an NV21 image to BGRA by wrapping its size and bytes in an NV21-format Image. That
 * Image goes to the injected ImageConverter with the rotation looked up in RotationMappings and
 * mirroring off.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.BgraRawImageFactory
import com.bribetra.dot.image.Nv21Image
import com.bribetra.sam.ocr.connector.dto.Image
import com.bribetra.sam.ocr.connector.image.ImageConverter
import com.bribetra.sam.ocr.connector.image.ImageRotation

internal class SamNv21Converter(
    private val converter: ImageConverter
) : Nv21Converter {
    override fun convert(nv21Image: Nv21Image): BgraRawImage {
        val image = Image.of(
            nv21Image.size.width,
            nv21Image.size.height,
            Image.Format.NV21,
            nv21Image.bytes
        )

        // A rotation with no map entry makes the cast of null throw.
        val rawImage = converter.convertToRawImage(
            image,
            RotationMappings.rotationMap[nv21Image.rotation] as ImageRotation,
            false
        )

        return BgraRawImageFactory.create(rawImage)
    }
}
