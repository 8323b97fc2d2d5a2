/*
 * Holds the preview image size together with the SizeRotation used for image analysis.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

data class CameraImageProcessingParameters(
        val previewImageSize: ImageSize,
        val imageAnalysisParameters: SizeRotation
) {
    override fun toString(): String = ""
}
