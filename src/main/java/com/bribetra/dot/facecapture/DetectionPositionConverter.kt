package com.bribetra.dot.facecapture

import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.image.ImageSize

/**
 * Converts [DetectionPosition] from one image resolution to another.
 * The conversion is done according to the [detection image][detectionImageSize] position on the [source image][sourceImageSize].
 */
interface DetectionPositionConverter {
    /**
     * The input is normalized to the detection image, and the returned position is normalized to
     * the source image.
     */
    fun convert(
        detectionPosition: DetectionPosition,
        sourceImageSize: ImageSize,
        detectionImageSize: ImageSize
    ): DetectionPosition
}
