/*
 * Bundles the face size ratio interval, an optional detection rectangle, the detection query and
 * an optional session token for one detection request.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

data class DetectionRequest(
    val faceSizeRatioInterval: IntervalDouble,
    val detectionRectangle: RectangleDouble?,
    val query: FaceDetectionQuery,
    val sessionToken: String?
) {
    override fun toString(): String = ""
}
