package com.bribetra.dot.facecapture

/**
 * Turns camera frame samples into capture results.
 */
interface CaptureProcessor<IMAGE, DETECTION, RESULT> {
    /**
     * Same signature as FaceCaptureProcessor.process, reusing its nested sample and result types.
     */
    fun process(sample: FaceCaptureProcessor.FrameSample<IMAGE>): FaceCaptureProcessor.FrameResult<DETECTION, RESULT>

    fun finish()
}
