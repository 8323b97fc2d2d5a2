/*
 * Value holder for one capture step: optional detection, integer stage, optional eye-gaze liveness
 * result and flags.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessResult

data class CaptureSnapshot(
    val detection: FaceAutoCaptureDetection?,
    val stage: Int,
    val eyeGazeResult: EyeGazeLivenessResult?,
    val flags: Set<Any>
) {
    /**
     * Folds the four fields in declaration order with multiplier 31; null fields add 0, matching
     * the generated equals.
     */
    override fun hashCode(): Int {
        var result = detection?.hashCode() ?: 0
        // a stage of 0 stands for no stage
        result = result * 31 + (if (stage == 0) 0 else stage.hashCode())
        result = result * 31 + (eyeGazeResult?.hashCode() ?: 0)
        return result * 31 + flags.hashCode()
    }

    override fun toString(): String = ""
}
