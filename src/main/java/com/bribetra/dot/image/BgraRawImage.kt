/*
 * Holds a raw image with four bytes per pixel, checks its byte length against its size, and
 * compares images by array contents.
 */
package com.bribetra.dot.image

import java.util.Arrays

data class BgraRawImage(val size: ImageSize, val bytes: ByteArray) {
    init {
        // A 2x2 size needs exactly 16 bytes; any other length throws IllegalArgumentException.
        require(bytes.size == size.calculatePixelCount() * 4) { "'bytes.length' must equals 'size.calculatePixelCount() * 4'" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BgraRawImage

        if (size != other.size) return false
        // Compares contents, and hashCode hashes contents too, so equal images hash equally.
        if (!Arrays.equals(bytes, other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + Arrays.hashCode(bytes)
        return result
    }
}
