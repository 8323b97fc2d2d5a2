/*
 * Immutable auto-capture progress: latest detection, Phase, final result and two flag sets, each
 * defaulting to null or empty so a blank state needs no arguments.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import com.bribetra.dot.face.commons.autocapture.Phase

data class DetectionState(
    val detection: FaceAutoCaptureDetection? = null,
    val phase: Phase? = null,
    val result: FaceAutoCaptureResult? = null,
    val flags: Set<Any> = emptySet(),
    val resultFlags: Set<Any> = emptySet()
) {
    override fun toString(): String = ""
}
