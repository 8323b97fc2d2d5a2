/*
 * Holds an NV21 frame together with its capture rotation, checks the byte count against the size,
 * and reports the frame's dimensions once it is turned upright.
 */
package com.bribetra.dot.image

import java.util.Arrays

data class Nv21Image(val size: ImageSize, val rotation: ImageRotation, val bytes: ByteArray) {

    init {
        // NV21 stores a full-size luma plane plus interleaved chroma at a quarter of the size, so
        // a 4x2 frame needs 8 * 1.5 = 12 bytes.
        require(bytes.size == (size.calculatePixelCount() * 1.5).toInt()) { "'bytes.length' must equals 'width * height * 1.5'" }
    }

    fun calculateImageSizeInUprightPosition(): ImageSize {
        return when (rotation) {
            // Quarter turns swap width and height, so a 640x480 frame rotated 90 degrees is
            // 480x640 when upright.
            ImageRotation.CLOCKWISE_90, ImageRotation.CLOCKWISE_270 -> ImageSize(size.height, size.width)
            ImageRotation.NO_ROTATION, ImageRotation.CLOCKWISE_180 -> size
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Nv21Image

        if (size != other.size) return false
        if (rotation != other.rotation) return false
        if (!Arrays.equals(bytes, other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + Arrays.hashCode(bytes)
        return result
    }
}
