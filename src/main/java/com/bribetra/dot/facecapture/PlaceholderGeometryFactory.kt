/*
 * Declares a single-method factory that turns the source and visible image sizes, the rotation and
 * the preview scale type into NormalizedFaceGeometry. A lambda can implement it.
 */
package com.bribetra.dot.facecapture

import androidx.camera.view.PreviewView
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize

fun interface PlaceholderGeometryFactory {
    fun createGeometry(
        unrotatedSourceImageSize: ImageSize,
        visibleImageSize: ImageSize,
        sourceImageRotation: ImageRotation,
        scaleType: PreviewView.ScaleType
    ): NormalizedFaceGeometry
}
