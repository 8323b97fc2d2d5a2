package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

data class CaptureParams(val interval: IntervalDouble, val rectangle: RectangleDouble, val quality: ModelConfig, val query: FaceDetectionQuery, val label: String?) {

    /**
     * The empty toString keeps the label and other fields out of logs.
     */
    override fun toString(): String = ""
}
