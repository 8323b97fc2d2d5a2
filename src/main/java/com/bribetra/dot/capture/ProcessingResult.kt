/*
 * Result of processing one frame: the detection, its phase, and a capture result that may be null.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import com.bribetra.dot.face.commons.autocapture.Phase

data class ProcessingResult(
    @JvmField val detection: FaceAutoCaptureDetection,
    @JvmField val phase: Phase,
    @JvmField val result: FaceAutoCaptureResult?
) {
    /**
     * Lists all three fields by name, in the order they are declared.
     */
    override fun toString(): String {
        return "ProcessingResult(detection=" + this.detection + ", phase=" + this.phase + ", result=" + this.result + ")"
    }
}
