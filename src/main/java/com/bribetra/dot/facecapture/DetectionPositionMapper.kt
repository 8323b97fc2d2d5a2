/*
 * Maps a detection position given as fractions of a detection image centered in the source into
 * fractions of the source image, by scaling the center and adding the margin offset, then
 * rescaling the size between the two shorter sides.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.image.ImageSize

/**
 * Converts [DetectionPosition] from one image resolution to another.
 * The conversion is done according to the [detection image][detectionImageSize] position on the [source image][sourceImageSize].
 */
class DetectionPositionMapper : DetectionPositionConverter {

    override fun convert(
        detectionPosition: DetectionPosition,
        sourceImageSize: ImageSize,
        detectionImageSize: ImageSize
    ): DetectionPosition {

        // For example, a source width of 1000 and a detection width of 800 give an offset of (1 -
        // 0.8) / 2 = 0.1, so a center x of 0.25 maps to 0.25 * 0.8 + 0.1 = 0.3.
        val horizontalOffset =
            (1.0 - detectionImageSize.width.toDouble() / sourceImageSize.width) / 2.0

        val normalizedDetectionPositionCenterX =
            detectionPosition.center.x * detectionImageSize.width / sourceImageSize.width + horizontalOffset

        val verticalOffset =
            (1.0 - detectionImageSize.height.toDouble() / sourceImageSize.height) / 2.0

        val normalizedDetectionPositionCenterY =
            detectionPosition.center.y * detectionImageSize.height / sourceImageSize.height + verticalOffset

        val normalizedDetectionPositionCenter = PointDouble(
            normalizedDetectionPositionCenterX,
            normalizedDetectionPositionCenterY
        )

        // The size ratio is first turned into pixels on the detection image, then divided by the
        // source shorter side.
        val pixelDetectionSize =
            detectionPosition.sizeToImageShorterSideRatio * detectionImageSize.resolveShorterSide()
        val normalizedDetectionSize = pixelDetectionSize / sourceImageSize.resolveShorterSide()

        return DetectionPosition(normalizedDetectionPositionCenter, normalizedDetectionSize)
    }
}
