/*
 * Computes a centered, normalized crop rectangle for an image from the size of a container
 * rectangle and a configured ratio. calculate scales the image size by the container's width and
 * height, each capped at 1. calculateRectangle then takes the fraction along the axis that the
 * orientation picks and derives the other side's fraction from the image's side ratio and ratio.
 * buildRectangle centers both. The container's left and top never affect the result.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.ImageSizeDouble
import com.bribetra.dot.image.calculateShorterSideToLongerSideRatio
import com.bribetra.dot.image.resolveOrientation
import kotlin.math.min

internal class CenterCropVisibleAreaCalculator(
    val ratio: Double
) : VisibleAreaCalculator {
    override fun calculate(imageSize: ImageSize, containerNormalizedRectangle: RectangleDouble): RectangleDouble {
        return calculateRectangle(
            imageSize,
            imageSize.resolveOrientation(),
            calculateVisibleAreaSize(imageSize, containerNormalizedRectangle)
        )
    }

    /*
     * Calculates the size of the visible area in the detection image.
     */
    private fun calculateVisibleAreaSize(
        imageSize: ImageSize,
        containerNormalizedRectangle: RectangleDouble
    ): ImageSizeDouble {
        return ImageSizeDouble(
            width = imageSize.width * min(containerNormalizedRectangle.calculateWidth(), 1.0),
            height = imageSize.height * min(containerNormalizedRectangle.calculateHeight(), 1.0)
        )
    }

    /*
     * Calculates the rectangle of the visible area in the detection image.
     *
     * Vertical coordinates start at the top of the image.
     */
    private fun calculateRectangle(
        imageSize: ImageSize,
        imageOrientation: ImageOrientation,
        visibleAreaSize: ImageSizeDouble
    ): RectangleDouble {
        // Portrait takes the width fraction and landscape the height fraction. Either one equals
        // the container's extent capped at 1, because the image size cancels out.
        val shorterSide = calculateVisibleRatio(imageSize, imageOrientation, visibleAreaSize)
        val longerSide = calculateLongerSide(imageSize, shorterSide)

        return buildRectangle(
            imageOrientation,
            shorterSide = shorterSide,
            shorterSideOffset = (1.0 - shorterSide) / 2.0,
            longerSide = longerSide,
            longerSideOffset = (1.0 - longerSide) / 2.0,
        )
    }

    private fun calculateVisibleRatio(
        imageSize: ImageSize,
        imageOrientation: ImageOrientation,
        visibleAreaSize: ImageSizeDouble
    ): Double {
        return when (imageOrientation) {
            ImageOrientation.PORTRAIT -> visibleAreaSize.width / imageSize.width
            ImageOrientation.LANDSCAPE -> visibleAreaSize.height / imageSize.height
        }
    }

    private fun calculateLongerSide(
        imageSize: ImageSize,
        detectionImageShorterSide: Double
    ): Double {
        // Example: a 300 by 400 portrait image, container width 0.5 and ratio 4/3. If the side
        // ratio is 0.75, this gives 0.75 * 0.5 * 4/3 = 0.5. Both offsets then become 0.25, so the
        // rectangle runs from 0.25 to 0.75 on each axis.
        return imageSize.calculateShorterSideToLongerSideRatio() * detectionImageShorterSide * ratio
    }

    private fun buildRectangle(
        imageOrientation: ImageOrientation,
        shorterSide: Double,
        shorterSideOffset: Double,
        longerSide: Double,
        longerSideOffset: Double
    ): RectangleDouble {
        // Portrait puts the shorter fraction on the horizontal axis and landscape puts it on the
        // vertical one. Each offset is (1 - side) / 2, so every rectangle is centered on 0.5.
        val rectangle = when (imageOrientation) {
            ImageOrientation.PORTRAIT -> {
                RectangleDouble(
                    left = shorterSideOffset,
                    top = longerSideOffset,
                    right = shorterSideOffset + shorterSide,
                    bottom = longerSideOffset + longerSide
                )
            }
            ImageOrientation.LANDSCAPE -> {
                RectangleDouble(
                    left = longerSideOffset,
                    top = shorterSideOffset,
                    right = longerSideOffset + longerSide,
                    bottom = shorterSideOffset + shorterSide
                )
            }
        }

        return rectangle
    }
}
