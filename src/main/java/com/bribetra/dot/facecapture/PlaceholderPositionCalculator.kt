/*
 * Computes the normalized face placeholder geometry for a camera frame. The source size is
 * rotated, the part visible in the preview is cropped, and a detection area is derived within that
 * crop. The placeholder diameter is then scaled from the detection area. By default the detection
 * area is a center crop at a 4:3 ratio. The diameter is returned as a fraction of the source
 * image's shorter side.
 */
package com.bribetra.dot.facecapture

import androidx.camera.view.PreviewView
import com.bribetra.dot.camera2.PreviewCropCalculator
import com.bribetra.dot.camera3.AspectRatio
import com.bribetra.dot.camera3.CenterCropVisibleAreaCalculator
import com.bribetra.dot.camera3.VisibleAreaCalculator
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import kotlin.math.min

/**
 * Implementation of [PlaceholderGeometryFactory].
 * Used to calculate face placeholder geometry from an input image.
 */
class PlaceholderPositionCalculator(
    private val detectionAreaCalculator: VisibleAreaCalculator = CenterCropVisibleAreaCalculator(
        AspectRatio.RATIO_4_3.ratio.toDouble()
    ),
    private val placeholderDiameterToDetectionRectangleShorterSideRatio: Double
) : PreviewCropCalculator(), PlaceholderGeometryFactory {

    override fun createGeometry(
        unrotatedSourceImageSize: ImageSize,
        visibleImageSize: ImageSize,
        sourceImageRotation: ImageRotation,
        scaleType: PreviewView.ScaleType
    ): NormalizedFaceGeometry {
        // Rotation comes first, so that the crop and detection areas are computed in the rotated
        // orientation.
        val sourceImageSize = rotateSize(unrotatedSourceImageSize, sourceImageRotation)
        val visibleNormalizedRectangle =
            computeCropArea(sourceImageSize, visibleImageSize, scaleType)
        val detectionNormalizedRectangle =
            detectionAreaCalculator.calculate(sourceImageSize, visibleNormalizedRectangle)
        val placeholderDiameter =
            calculatePlaceholderDiameter(sourceImageSize, detectionNormalizedRectangle)

        return NormalizedFaceGeometry(
            sourceImageSize,
            visibleNormalizedRectangle,
            detectionNormalizedRectangle,
            placeholderDiameter
        )
    }

    private fun calculatePlaceholderDiameter(
        sourceImageSize: ImageSize,
        detectionNormalizedRectangle: RectangleDouble
    ): Double {
        // For example, a 0.75 by 1.0 detection rectangle on a 1200x1600 source gives min(900,
        // 1600) = 900 pixels. With a ratio of 0.5 the diameter is 450 / 1200 = 0.375.
        val shorterSidePixels = min(
            detectionNormalizedRectangle.calculateWidth() * sourceImageSize.width,
            detectionNormalizedRectangle.calculateHeight() * sourceImageSize.height
        )
        val placeholderDiameterPixels = shorterSidePixels * placeholderDiameterToDetectionRectangleShorterSideRatio
        return placeholderDiameterPixels / sourceImageSize.resolveShorterSide()
    }
}
