/*
 * Merges one processed frame's result into the analyzer's shared state flow. Detection, phase and
 * smile result are replaced, while status flags accumulate. The frame's hints are mapped to
 * matching statuses, and FINISHED is added once a smile result exists.
 */
package com.bribetra.dot.capture

internal class ExpressionStateUpdate(
    private val analyzer: FaceAutoCaptureAnalyzer2,
    private val sampleResult: SmileCaptureState
) {

    operator fun invoke() {
        var updatePassed = false
        var newState: CaptureState

        while (!updatePassed) {

            val oldState = analyzer.stateFlow.value

            newState = CaptureState(
                detection = sampleResult.detection,
                phase = sampleResult.status,
                smileResult = sampleResult.smileResult,

                flags = analyzer.state.value.flags +
                        sampleResult.hints.map {
                            when (it) {
                                CaptureEvent.CRITICAL_FACE_PRESENCE_LOST -> FaceCaptureStatus.CRITICAL_FACE_PRESENCE_LOST
                                CaptureEvent.NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED -> FaceCaptureStatus.NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED
                            }
                        } +
                        if (sampleResult.smileResult != null) setOf(FaceCaptureStatus.FINISHED) else emptySet()
            )

            // compareAndSet fails when another coroutine replaced the state after it was read, so
            // the loop rebuilds the state and tries again until the write lands.
            updatePassed = analyzer.stateFlow.compareAndSet(oldState, newState)
        }
    }
}
