/*
 * Suspending action that merges one processed frame's output into the close-up analyzer's shared
 * state flow.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.facecapture.FaceCaptureProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DetectionUpdater(private val owner: CloseUpCaptureAnalyzer, private val event: FaceCaptureProcessor.FrameResult<FaceAutoCaptureDetection, MagnifEyeLivenessResult>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // update may rerun the lambda under contention; detection, phase and result are
        // overwritten, while the frame's events, each mapped by CaptureStage.mapEvent, are
        // appended to the events now in closeUpFlow.
        owner.closeUpState.update {
            it.copy(
                detection = event.detection,
                phase = event.phase,
                result = event.result,
                events = owner.closeUpFlow.value.events + event.events.map { CaptureState.CaptureStage.mapEvent(it) }
            )
        }
    }
}
