package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateCaptureStateLambda(private val controller: FaceAutoCaptureAnalyzer2, private val newState: RectangleRatio) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the flow value outright and ignores the previous one.
        this.controller.resultFlow.update { this.newState }
    }
}
