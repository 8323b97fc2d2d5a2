/*
 * Suspend block that publishes a placeholder layout.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.PlaceholderLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class UpdateCaptureStateLambda(private val controller: FaceAutoCaptureAnalyzer2, private val newState: PlaceholderLayout) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // update sets the flow atomically and ignores the previous value, so whichever block runs
        // last wins.
        this.controller.resultFlow.update { this.newState }
    }
}
