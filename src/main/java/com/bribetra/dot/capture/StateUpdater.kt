/*
 * Suspending action that sets the close-up analyzer's result state to a prepared
 * PlaceholderLayout; the previous value is discarded, not merged.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.PlaceholderLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class StateUpdater(private val owner: CloseUpCaptureAnalyzer, private val newState: PlaceholderLayout): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.resultState.update { newState }
    }
}
