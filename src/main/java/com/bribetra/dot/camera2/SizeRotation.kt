/*
 * Pairs an image size with a rotation value, which toCameraInfo converts into AnalysisSize.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

data class SizeRotation(
    val imageSize: ImageSize,
    val rotation: Int
) {
}
