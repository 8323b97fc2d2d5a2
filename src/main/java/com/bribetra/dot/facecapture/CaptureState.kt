/*
 * Holds a snapshot of capture progress: the latest detection, phase, result, close-up start delay
 * flag and the set of stages reached, with a mapping from per-frame events into those stages.
 */
package com.bribetra.dot.facecapture

data class CaptureState<DETECTION, RESULT>(
    val detection: DETECTION? = null,
    val phase: CapturePhase? = null,
    val isInAfterCloseUpStartDelay: Boolean = false,
    val result: RESULT? = null,
    val events: Set<CaptureStage> = emptySet()
) {
    enum class CaptureStage {
        READY,
        STARTED,
        DISTANT_FACE_CAPTURED,
        CLOSE_UP_PHASE_START_REQUESTED,
        CLOSE_UP_FACE_CAPTURED,
        ;

        companion object {
            /**
             * The when is exhaustive, so each frame event maps to the stage of the same name, and
             * a new FrameEvent constant will not compile until it is mapped here.
             */
            fun mapEvent(magnifEyeLivenessControllerEvent: FaceCaptureProcessor.FrameResult.FrameEvent): CaptureStage {
                return when (magnifEyeLivenessControllerEvent) {
                    FaceCaptureProcessor.FrameResult.FrameEvent.DISTANT_FACE_CAPTURED -> CaptureStage.DISTANT_FACE_CAPTURED
                    FaceCaptureProcessor.FrameResult.FrameEvent.CLOSE_UP_FACE_CAPTURED -> CaptureStage.CLOSE_UP_FACE_CAPTURED
                }
            }
        }
    }

    /**
     * It is computed from phase in the class body, so equals does not compare it and copy
     * recomputes it. A null phase gives false.
     */
    val isCandidateSelectionPhase = phase == CapturePhase.DISTANT_CANDIDATE_SELECTION || phase == CapturePhase.CLOSE_UP_CANDIDATE_SELECTION

    override fun toString(): String = ""
}
