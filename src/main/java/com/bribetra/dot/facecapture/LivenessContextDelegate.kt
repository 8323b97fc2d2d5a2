/*
 * Adapts a liveness context to the frame processor interface, forwarding each sample to whichever
 * state the context currently holds and returning the context to its initial state on finish.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameSample

/**
 * Delegates sample processing to the underlying [LivenessContext].
 */
class LivenessContextDelegate<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>(
    val magnifEyeLivenessContext: LivenessContext<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>
) :
    FaceCaptureProcessor<IMAGE, DETECTION, RESULT> {

    override fun process(sample: FrameSample<IMAGE>) = magnifEyeLivenessContext.processSample(sample)

    override fun finish() {
        magnifEyeLivenessContext.reset()
    }
}
