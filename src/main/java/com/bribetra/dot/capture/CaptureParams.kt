/*
 * Immutable bundle of one capture's settings: an interval, a rectangle, a quality model config, a
 * face detection query and an optional label.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

data class CaptureParams(@JvmField val interval: IntervalDouble, @JvmField val rectangle: RectangleDouble, @JvmField val quality: ModelConfig, @JvmField val query: FaceDetectionQuery, @JvmField val label: String?) {

    /**
     * Overrides the data class default, so printing never shows these values.
     */
    override fun toString(): String = ""
}
