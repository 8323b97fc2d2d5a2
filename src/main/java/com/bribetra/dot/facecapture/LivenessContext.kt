package com.bribetra.dot.facecapture

import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameResult
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameSample

/**
 * Manages the face capture process state and its [processors][CaptureProcessor].
 */
interface LivenessContext<IMAGE, FACE, DETECTION, RESULT> {

    data class FaceImagePair<IMAGE, FACE>(val image: IMAGE, val face: FACE) {
        /**
         * An empty toString keeps the image and face out of any log output.
         */
        override fun toString() = ""
    }

    /**
     * These processors are the states the context switches between through setState.
     */
    val idleState: CaptureProcessor<IMAGE, DETECTION, RESULT>

    val faceDetectedState: CaptureProcessor<IMAGE, DETECTION, RESULT>

    val finishedState: CaptureProcessor<IMAGE, DETECTION, RESULT>

    val cancelledState: CaptureProcessor<IMAGE, DETECTION, RESULT>

    val capturedState: CaptureProcessor<IMAGE, DETECTION, RESULT>

    /**
     * Null means no face image has been accepted yet. FaceSampleValidator then accepts any
     * qualifying sample.
     */
    var faceImage: FaceImagePair<IMAGE, FACE>?

    val currentFaceImage: FaceImagePair<IMAGE, FACE>?

    fun setLastFaceImage(faceImage: FaceImagePair<IMAGE, FACE>)

    /**
     * Sets the processing [state].
     */
    fun setState(state: CaptureProcessor<IMAGE, DETECTION, RESULT>)

    /**
     * Processes input [sample] based on the current state.
     */
    fun processSample(sample: FrameSample<IMAGE>): FrameResult<DETECTION, RESULT>

    /**
     * Sets the context to initial state.
     */
    fun reset()
}
