/*
 * Defines per-frame face capture. The caller passes each timestamped FrameSample to process and
 * gets back a FrameResult. That result carries the detection, the current phase, an optional
 * result and the events raised by that frame. CaptureProcessor declares the same methods over
 * these nested types.
 */
package com.bribetra.dot.facecapture

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles

interface FaceCaptureProcessor<IMAGE, DETECTION, RESULT> {
    data class FrameSample<IMAGE>(
        val timestampMillis: Long,
        val image: IMAGE,
        val deviceTiltAngles: TiltAngles? = null,
        val totalCaptureResult: TotalCaptureResult? = null,
    ) {
        /**
         * Returns an empty string, so logging a sample or result prints none of its fields.
         */
        override fun toString(): String = ""
    }

    data class FrameResult<DETECTION, RESULT>(
        val detection: DETECTION,
        val phase: CapturePhase,
        val result: RESULT? = null,
        val events: Set<FrameEvent> = emptySet()
    ) {
        enum class FrameEvent {
            DISTANT_FACE_CAPTURED,
            CLOSE_UP_FACE_CAPTURED,
        }

        override fun toString(): String = ""
    }

    /**
     * Processes a single frame sample.
     */
    fun process(sample: FrameSample<IMAGE>): FrameResult<DETECTION, RESULT>

    fun finish()
}
