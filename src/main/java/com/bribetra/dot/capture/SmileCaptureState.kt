/*
 * Immutable smile liveness snapshot: a detection, an integer status, an optional smile result and
 * hint events. Its toString hides every field.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult

data class SmileCaptureState(
    val detection: FaceAutoCaptureDetection,
    val status: Int,
    val smileResult: SmileLivenessResult?,
    val hints: Set<CaptureEvent>,
) {

    override fun toString(): String = ""
}
