package com.bribetra.dot.camera3

/**
 * Aspect ratio of camera images.
 */
enum class AspectRatio(val ratio: Float) {
    /**
     * Images in 4:3 aspect ratio.
     */
    RATIO_4_3(4f / 3f),

    /**
     * The widest aspect ratio supported by the camera.
     */
    WIDEST_SUPPORTED(Float.MAX_VALUE)
}
