/*
 * Replaces the session state with a new DetectionState flagged only READY, keeping nothing from
 * the old one; compare-and-set retries on concurrent change.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope

class ResetReadyCoroutine(private val owner: FaceAutoCaptureAnalyzer)
    : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.sessionState
        do {
            val current = state.value
        } while (!state.compareAndSet(
                current, DetectionState(
                    flags = setOf(CaptureState2.READY)
                )
            )
        )
    }
}
