/*
 * Lists the four right-angle clockwise rotations and maps a degree value back to one of them.
 */
package com.bribetra.dot.image

enum class ImageRotation(val degrees: Int) {

    NO_ROTATION(0),
    CLOCKWISE_90(90),
    CLOCKWISE_180(180),
    CLOCKWISE_270(270);

    companion object {

        @JvmStatic
        fun of(degrees: Int): ImageRotation {
            return when (degrees) {
                0 -> NO_ROTATION
                90 -> CLOCKWISE_90
                180 -> CLOCKWISE_180
                270 -> CLOCKWISE_270
                else -> throw IllegalArgumentException("Unsupported argument 'degrees': $degrees")
            }
        }

    }

}
