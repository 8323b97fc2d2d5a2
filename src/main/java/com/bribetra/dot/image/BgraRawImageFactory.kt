/*
 * Builds four-bytes-per-pixel raw images in three ways: from an ARGB_8888 bitmap, from encoded
 * image bytes decoded into a bitmap, or by wrapping a connector RawImage's bytes directly. The
 * bitmap path copies the pixels into an int buffer and then splits each int into bytes.
 */
package com.bribetra.dot.image

import android.graphics.Bitmap
import com.bribetra.sam.ocr.connector.dto.RawImage
import java.nio.IntBuffer

object BgraRawImageFactory {

    @JvmStatic
    fun create(bitmap: Bitmap): BgraRawImage {
        require(bitmap.config == Bitmap.Config.ARGB_8888) { "'bitmap.getConfig()' must be ARGB_8888" }

        // Allocates one int per pixel, matching ARGB_8888's four bytes per pixel.
        val intBuffer = IntBuffer.allocate(bitmap.width * bitmap.height)

        bitmap.copyPixelsToBuffer(intBuffer)

        val bitmapPixels: IntArray = intBuffer.array()
        val rawImageBytes = createRawImageBytes(bitmapPixels)
        return BgraRawImage(ImageSize(bitmap.width, bitmap.height), rawImageBytes)
    }

    /**
     * Unpacks each pixel into four bytes; the fourth byte is always 0.
     */
    private fun createRawImageBytes(bitmapPixels: IntArray): ByteArray {
        var i = 0
        val rawImageBytes = ByteArray(bitmapPixels.size * 4)
        for (l in bitmapPixels) {
            // Writes bits 16-23, then bits 8-15, then bits 0-7 of each pixel int; toByte keeps
            // only the low eight bits.
            rawImageBytes[i++] = (l shr 16).toByte()
            rawImageBytes[i++] = (l shr 8).toByte()
            rawImageBytes[i++] = l.toByte()
            rawImageBytes[i++] = 0
        }
        return rawImageBytes
    }

    fun create(bytes: ByteArray): BgraRawImage {
        // The decoded bitmap goes through the bitmap overload, so it must pass that overload's
        // ARGB_8888 check.
        return create(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    fun create(rawImage: RawImage): BgraRawImage {
        val imageSize = ImageSize(rawImage.width, rawImage.height)
        // The bytes are not copied or converted, so their length must be width times height times
        // four, or the constructor throws.
        return BgraRawImage(imageSize, rawImage.bytes)
    }
}
