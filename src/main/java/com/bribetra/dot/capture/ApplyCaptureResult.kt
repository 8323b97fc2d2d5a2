/*
 * Copies one frame's detection, phase and capture result into the analyzer's session state,
 * retrying compare-and-set until no concurrent write intervened between read and update.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult

import kotlinx.coroutines.CoroutineScope

class ApplyCaptureResult(
    private val owner: FaceAutoCaptureAnalyzer,
    private val captureResult: FaceAutoCaptureResult?,
    private val bounds: ProcessingResult
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.sessionState
        do {
            val current = state.value
            // A non-null result adds CAPTURED to the flags, and because flags are a set, repeats
            // collapse; the base flags come from sessionStateFlow, not from current.
            val set: Set<CaptureState2> =
                if (captureResult != null) setOf(CaptureState2.CAPTURED) else emptySet()
        } while (
            !state.compareAndSet(
                current, current.copy(
                    detection = bounds.detection,
                    phase = bounds.phase,
                    result = captureResult,
                    flags = owner.sessionStateFlow.value.flags + set
                )
            )
        )
    }
}
