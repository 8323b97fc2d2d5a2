/*
 * Replaces the close-up state with a new CaptureState holding only the READY event, retrying
 * compare-and-set until it succeeds.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.CaptureState

import kotlinx.coroutines.CoroutineScope

class MarkReadyCoroutine(private val owner: CloseUpCaptureAnalyzer)
    : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.closeUpState
        do {
            // current serves only as the expected value, and nothing from it carries into the new
            // state.
            val current = state.value
        } while (!state.compareAndSet(
                current, CaptureState(
                    events = setOf(CaptureState.CaptureStage.READY)
                )
            )
        )
    }
}
