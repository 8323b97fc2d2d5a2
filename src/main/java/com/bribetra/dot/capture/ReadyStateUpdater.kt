/*
 * Adds the READY event to the auto-capture analyzer's state flags and keeps the current snapshot's
 * other fields. The compare-and-set is retried until it succeeds.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope

class ReadyStateUpdater(val session: FaceAutoCaptureAnalyzer3) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = session.mutableState
        while (true) {
            val current = stateFlow.value
            val flags = session.state.value.flags + setOf(CaptureEvent2.READY)
            if (stateFlow.compareAndSet(current, current.copy(flags = flags))) {
                break
            }
        }
    }
}
