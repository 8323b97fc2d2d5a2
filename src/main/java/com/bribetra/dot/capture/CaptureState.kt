/*
 * Immutable capture state whose defaults describe an empty start: no detection, phase 0, no smile
 * liveness result, no flags.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult

data class CaptureState(
    val detection: FaceAutoCaptureDetection? = null,
    val phase: Int = 0,
    val smileResult: SmileLivenessResult? = null,
    val flags: Set<Any> = emptySet()
) {
    /**
     * True only for phases 2 and 4, so the default phase 0 is not done.
     */
    val isDone = phase == 2 || phase == 4

    override fun hashCode(): Int {
        var result = detection?.hashCode() ?: 0
        // a phase of 0 stands for no phase
        result = result * 31 + (if (phase == 0) 0 else phase.hashCode())
        result = result * 31 + (smileResult?.hashCode() ?: 0)
        return result * 31 + flags.hashCode()
    }

    override fun toString(): String = ""
}
