/*
 * Converts a CameraX YUV 420 frame to BGRA. It copies the frame's planes into a Yuv420Image and
 * maps the frame's rotation degrees to the OCR library's rotation. The injected RawImageFactory
 * then builds the raw image without mirroring.
 */
package com.bribetra.dot.camera3

import androidx.camera.core.ImageProxy
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.BgraRawImageFactory
import com.bribetra.sam.ocr.connector.image.ImageRotation
import com.bribetra.sam.ocr.connector.image.ImageSize
import com.bribetra.sam.ocr.connector.image.RawImageFactory
import com.bribetra.sam.ocr.connector.image.Yuv420Image

internal class SamImageProxyConverter(
    private val rawImageFactory: RawImageFactory
) : ImageProxyConverter {
    override fun convert(yuv420Image: ImageProxy): BgraRawImage {
        val image = toYuv420Image(yuv420Image)
        val rotation = toImageRotation(yuv420Image.imageInfo.rotationDegrees)

        val rawImage = rawImageFactory.create(
            image,
            rotation,
            false
        )

        return BgraRawImageFactory.create(rawImage)
    }

    private fun toYuv420Image(yuv420Image: ImageProxy): Yuv420Image {
        // Only plane 0's row stride and plane 1's row and pixel strides are passed; plane 2's
        // strides are never read.
        return Yuv420Image.of(
            ImageSize.of(
                yuv420Image.width,
                yuv420Image.height
            ),
            readPlanes(
                yuv420Image.planes
            ),
            yuv420Image.planes[0].rowStride,
            yuv420Image.planes[1].rowStride,
            yuv420Image.planes[1].pixelStride
        )
    }

    private fun toImageRotation(rotationDegrees: Int): ImageRotation {
        // The degrees go through the project's ImageRotation and RotationMappings. A missing map
        // entry makes the cast of null throw.
        return RotationMappings.rotationMap[com.bribetra.dot.image.ImageRotation.of(rotationDegrees)] as ImageRotation
    }

    private fun readPlanes(planes: Array<ImageProxy.PlaneProxy>): List<ByteArray> {
        // Each buffer is rewound before copying, so everything up to its limit is copied even if
        // the buffer was read earlier.
        return planes.map { plane ->
            plane.buffer.let { buffer ->
                buffer.rewind()
                ByteArray(buffer.remaining()).also { buffer.get(it, 0, it.size) }
            }
        }
    }
}
