/*
 * Pairs an image's byte content with a format and a size; unlike the raw image types, it does not
 * check the byte length against the size.
 */
package com.bribetra.dot.image

import java.util.Arrays

data class Image(val format: ImageFormat, val size: ImageSize, val bytes: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Image

        if (format != other.format) return false
        if (size != other.size) return false
        // Array contents are compared, so equal bytes held in separate arrays still match.
        if (!Arrays.equals(bytes, other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = format.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + Arrays.hashCode(bytes)
        return result
    }
}
