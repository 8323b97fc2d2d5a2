/*
 * Extension functions that turn CameraX ResolutionInfo and SizeRotation into AnalysisSize,
 * carrying over the image size and rotation.
 */
package com.bribetra.dot.camera2

import android.util.Size
import androidx.camera.core.ResolutionInfo
import com.bribetra.dot.image.ImageSize

fun ResolutionInfo.toCameraInfo() = AnalysisSize(
    resolution.toImageSize(),
    rotationDegrees
)

private fun Size.toImageSize() = ImageSize(
    width,
    height
)

fun SizeRotation.toCameraInfo() = AnalysisSize(
    imageSize,
    rotation
)
