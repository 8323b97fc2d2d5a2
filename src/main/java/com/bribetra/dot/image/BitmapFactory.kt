/*
 * Turns three- or four-bytes-per-pixel raw images into ARGB_8888 bitmaps. Each path packs the raw
 * bytes into one opaque int per pixel, wraps the ints in an IntBuffer and copies them into a new
 * bitmap of the image's size.
 */
package com.bribetra.dot.image

import android.graphics.Bitmap
import java.nio.Buffer
import java.nio.IntBuffer

object BitmapFactory {
    @JvmStatic
    fun create(bgrRawImage: BgrRawImage): Bitmap {
        val bitmapBuffer = createBufferFromRgbBytes(bgrRawImage.bytes)

        val bitmap = Bitmap.createBitmap(
                bgrRawImage.size.width,
                bgrRawImage.size.height,
                Bitmap.Config.ARGB_8888
        )

        // The buffer holds exactly width times height ints, which matches the bitmap's pixel
        // count.
        bitmap.copyPixelsFromBuffer(bitmapBuffer)
        return bitmap
    }

    private fun createBitmapPixelsFromRgbBytes(rawImageBytes : ByteArray): IntArray {
        // Uses three input bytes per pixel; the raw image constructor guarantees that the length
        // is a multiple of three.
        val bitmapPixels = IntArray(rawImageBytes.size / 3)

        for (index in rawImageBytes.indices step 3) {
            // Masking with 0xFF undoes sign extension, so a byte of -1 becomes 255 instead of
            // staying negative.
            val red = (rawImageBytes[index]).toInt() and 0xFF
            val blue = (rawImageBytes[index + 1]).toInt() and 0xFF
            val green = (rawImageBytes[index + 2]).toInt() and 0xFF

            // Alpha is fixed at 0xFF; the first byte lands in bits 16-23, the second in bits 8-15
            // and the third in bits 0-7.
            val color = (0xFF shl 24) or (red shl 16) or (blue shl 8) or green

            bitmapPixels[index / 3] = color
        }

        return bitmapPixels
    }

    private fun createBitmapPixelsFromRgbaBytes(rawImageBytes : ByteArray): IntArray {
        val bitmapPixels = IntArray(rawImageBytes.size / 4)

        // The fourth byte of each pixel is never read, so every output pixel is fully opaque.
        for (index in rawImageBytes.indices step 4) {
            val red = (rawImageBytes[index]).toInt() and 0xFF
            val blue = (rawImageBytes[index + 1]).toInt() and 0xFF
            val green = (rawImageBytes[index + 2]).toInt() and 0xFF

            val color = (0xFF shl 24) or (red shl 16) or (blue shl 8) or green

            bitmapPixels[index / 4] = color
        }

        return bitmapPixels
    }

    private fun createBufferFromRgbBytes(rawImageBytes : ByteArray): Buffer {
        return IntBuffer.wrap(createBitmapPixelsFromRgbBytes(rawImageBytes))
    }

    private fun createBufferFromRgbaBytes(rawImageBytes : ByteArray): Buffer {
        return IntBuffer.wrap(createBitmapPixelsFromRgbaBytes(rawImageBytes))
    }



    @JvmStatic
    fun create(bgraRawImage: BgraRawImage): Bitmap {
        val bitmapBuffer = createBufferFromRgbaBytes(bgraRawImage.bytes)

        val bitmap = Bitmap.createBitmap(
                bgraRawImage.size.width,
                bgraRawImage.size.height,
                Bitmap.Config.ARGB_8888
        )

        bitmap.copyPixelsFromBuffer(bitmapBuffer)
        return bitmap
    }
}
