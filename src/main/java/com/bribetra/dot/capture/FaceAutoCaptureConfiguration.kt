/*
 * Settings for face auto-capture, where validators and the nullable detection rectangle must be
 * passed and every other field has a default.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery

/**
 * The defaults are a face size ratio of 0.1 to 0.3, two valid frames in a row before candidate
 * selection, a 1000 ms selection window, a newly constructed query and no session token.
 */
data class Configuration(
    val validators: List<Any>,
    val faceSizeRatioInterval: IntervalDouble = DEFAULT_FACE_SIZE_RATIO_INTERVAL,
    val minValidFramesInRowToStartCandidateSelection: Int = 2,
    val candidateSelectionDurationMillis: Int = 1000,
    val detectionNormalizedRectangle: RectangleDouble?,
    val query: FaceDetectionQuery = FaceDetectionQuery(),
    val sessionToken: String? = null
) {

    companion object {
        /**
         * JvmField makes the default a static field, so Java code can read it without going
         * through Companion.
         */
        @JvmField
        val DEFAULT_FACE_SIZE_RATIO_INTERVAL = IntervalDouble(0.1, 0.3)
    }

    override fun toString(): String {
        return "Configuration(validators=" + this.validators + ", faceSizeRatioInterval=" + this.faceSizeRatioInterval + ", minValidFramesInRowToStartCandidateSelection=" + this.minValidFramesInRowToStartCandidateSelection + ", candidateSelectionDurationMillis=" + this.candidateSelectionDurationMillis + ", detectionNormalizedRectangle=" + this.detectionNormalizedRectangle + ", query=" + this.query + ", sessionToken=" + this.sessionToken + ")"
    }

}
