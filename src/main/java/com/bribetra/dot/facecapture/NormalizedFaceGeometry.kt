/*
 * Extends CropInfo with the ratio of the placeholder diameter to the shorter side. The three
 * nullable arguments pass unchanged to CropInfo. This is the geometry that
 * PlaceholderGeometryFactory returns.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.CropInfo
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize

class NormalizedFaceGeometry(
    sourceImageSize: ImageSize?,
    visibleNormalizedRectangle: RectangleDouble?,
    detectionNormalizedRectangle: RectangleDouble?,
    val placeholderDiameterToShorterSideRatio: Double
) : CropInfo(sourceImageSize, visibleNormalizedRectangle, detectionNormalizedRectangle)
