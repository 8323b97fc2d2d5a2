package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.CloseUpState
import com.bribetra.dot.facecapture.FaceCaptureProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DetectionUpdater(private val owner: CloseUpCaptureAnalyzer, private val event: FaceCaptureProcessor.FrameUpdate): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lambda may rerun if the state changes concurrently; unlisted fields are kept by
        // copy.
        owner.closeUpState.update {
            it.copy(
                detection = event.detectionValue,
                phase = event.phaseValue,
                result = event.resultValue,
                events = owner.closeUpFlow.value.eventSet + event.eventSet.map { CloseUpState.CaptureStage.ItemSnapshot.fromEvent(it) }
            )
        }
    }
}
