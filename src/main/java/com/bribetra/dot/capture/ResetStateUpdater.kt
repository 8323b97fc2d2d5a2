/*
 * Replaces the simple-capture state with a snapshot flagged only READY, leaving its other fields
 * at their constructor defaults, and retries the compare-and-set until it succeeds.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope

class ResetStateUpdater(val session: FaceSimpleCaptureAnalyzer) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = session.captureStateFlow
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, CaptureSnapshot3(flags = setOf(CaptureState5.READY)))) {
                break
            }
        }
    }
}
