/*
 * Holds the same two values as CameraImageProcessingParameters, but each is nullable and defaults
 * to null so either can be given alone; the secondary constructor copies both from a full set.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

internal data class PartialCameraParameters(
        val previewSize: ImageSize? = null,
        val analysisParameters: SizeRotation? = null
) {
    constructor(parameters: CameraImageProcessingParameters) : this(
            parameters.previewImageSize,
            parameters.imageAnalysisParameters
    )

    override fun toString(): String = ""
}
