/*
 * Sets the close-up state's events to just STARTED while keeping its other fields, through a
 * compare-and-set retry loop.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.CaptureState

import kotlinx.coroutines.CoroutineScope

class MarkStartedCoroutine(private val owner: CloseUpCaptureAnalyzer)
    : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.closeUpState
        do {
            // Events are replaced, not added to, so earlier stages such as READY drop out.
            val value = state.value
        } while (
            !state.compareAndSet(
                value,
                value.copy(events = setOf(CaptureState.CaptureStage.STARTED))
            )
        )
    }
}
