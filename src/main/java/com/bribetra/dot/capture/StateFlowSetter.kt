/*
 * Sets the analyzer's result state to the given layout, which may be null, retrying
 * compare-and-set until no concurrent write intervenes.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.PlaceholderLayout

import kotlinx.coroutines.CoroutineScope

class StateFlowSetter(private val owner: FaceAutoCaptureAnalyzer, private val newState: PlaceholderLayout?)
    : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val state = owner.resultState
        do {
            val current = state.value
        } while (!state.compareAndSet(current, newState))
    }
}
