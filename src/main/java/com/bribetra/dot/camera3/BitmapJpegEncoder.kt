/*
 * Encodes BGR or BGRA raw images to JPEG bytes by first building a Bitmap through the project's
 * BitmapFactory, then compressing that Bitmap in memory at quality JPEG_QUALITY.
 */
package com.bribetra.dot.camera3

import android.graphics.Bitmap
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.BitmapFactory
import java.io.ByteArrayOutputStream

internal class BitmapJpegEncoder : JpegEncoder {
    override fun encode(bgrRawImage: BgrRawImage): ByteArray {
        return BitmapFactory.create(bgrRawImage).compressToJpeg()
    }

    override fun encode(bgraRawImage: BgraRawImage): ByteArray {
        return BitmapFactory.create(bgraRawImage).compressToJpeg()
    }

    private fun Bitmap.compressToJpeg(): ByteArray {
        return ByteArrayOutputStream().let { outputStream ->
            compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream)
            // The bytes are read only after compress has written the whole image to the stream.
            outputStream.toByteArray()
        }
    }

    companion object {
        const val JPEG_QUALITY = 90
    }
}
