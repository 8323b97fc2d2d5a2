/*
 * Sets the simple-capture analyzer's face snapshot flow to the given holder. It rereads the flow
 * and retries compare-and-set until no concurrent write interferes.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope

class StateUpdateSuspend(val owner: FaceSimpleCaptureAnalyzer, val newState: NormalizedRectangleHolder) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = owner.faceSnapshotFlow
        var current: NormalizedRectangleHolder?
        do {
            current = flow.value
        } while (!flow.compareAndSet(current, newState))
    }
}
