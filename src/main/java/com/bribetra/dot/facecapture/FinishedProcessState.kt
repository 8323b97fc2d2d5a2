package com.bribetra.dot.facecapture

import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameResult
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameSample

/**
 * Dummy implementation of [CaptureProcessor] used for states of the [LivenessContext],
 * which cannot be processed.
 */
class FinishedProcessState<IMAGE, DETECTION, RESULT> :
    CaptureProcessor<IMAGE, DETECTION, RESULT> {
    /**
     * Once the context reaches this state, both process and finish throw IllegalStateException
     * rather than ignoring the call.
     */
    override fun process(sample: FrameSample<IMAGE>): FrameResult<DETECTION, RESULT> {
        throw IllegalStateException("The process is already finished.")
    }

    override fun finish() {
        throw IllegalStateException("The process is already finished.")
    }
}
