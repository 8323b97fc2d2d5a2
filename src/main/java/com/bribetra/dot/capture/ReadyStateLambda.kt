package com.bribetra.dot.capture

/**
 * Resets the analyzer's shared state to a new CaptureState whose only flag is READY, with default
 * values otherwise. It retries with compareAndSet until no concurrent writer interferes.
 */
internal class ReadyStateLambda(private val analyzer: FaceAutoCaptureAnalyzer2) {

    operator fun invoke() {
        var updatePassed = false
        var newState: CaptureState

        while (!updatePassed) {

            val oldState = analyzer.stateFlow.value

            newState = CaptureState(
                flags = setOf(FaceCaptureStatus.READY),
            )

            updatePassed = analyzer.stateFlow.compareAndSet(oldState, newState)
        }
    }
}
