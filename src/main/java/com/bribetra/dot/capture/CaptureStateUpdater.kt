/*
 * Turns an eye-gaze capture state into the next snapshot of the auto-capture analyzer's mutable
 * state. It derives event flags and maps the current corner to a numeric position, then writes the
 * snapshot with a compare-and-set retry loop.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope

class CaptureStateUpdater(val session: FaceAutoCaptureAnalyzer3, val eyeGaze: EyeGazeCaptureState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = session.mutableState
        while (true) {
            val current = stateFlow.value
            // FINISHED is added once a liveness result exists. When count is 2, with no result and
            // no corner, CRITICAL_FACE_PRESENCE_LOST is added if index is positive, and
            // ALL_CORNERS_USED if index is 0. For example, count 2 and index 0 give
            // ALL_CORNERS_USED.
            val flags = session.state.value.flags + eyeGaze.livenessResult?.let { setOf(CaptureEvent2.FINISHED) }.orEmpty() +
                    (if (eyeGaze.count == 2 && eyeGaze.livenessResult == null && eyeGaze.corner == null && eyeGaze.index > 0) setOf(
                        CaptureEvent2.CRITICAL_FACE_PRESENCE_LOST
                    ) else emptySet()) +
                    (if (eyeGaze.count == 2 && eyeGaze.livenessResult == null && eyeGaze.corner == null && eyeGaze.index == 0) setOf(
                        CaptureEvent2.ALL_CORNERS_USED
                    ) else emptySet())
            val next = CaptureSnapshot(
                eyeGaze.detection,
                // Object position of the processing UI state; 0 means none.
                when {
                    eyeGaze.livenessResult != null -> 0
                    // The corner names map as CENTER 1, TOP_LEFT 2, TOP_RIGHT 3, BOTTOM_RIGHT 4
                    // and BOTTOM_LEFT 5, and any other name throws. With neither a corner nor a
                    // result, the position is also 1.
                    eyeGaze.corner != null -> when (val cornerName = eyeGaze.corner!!.name) {
                        "CENTER" -> 1
                        "TOP_LEFT" -> 2
                        "TOP_RIGHT" -> 3
                        "BOTTOM_RIGHT" -> 4
                        "BOTTOM_LEFT" -> 5
                        else -> throw IllegalArgumentException(
                            "No enum constant com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessProcessingUiState.ObjectPosition." + cornerName
                        )
                    }
                    else -> 1
                },
                eyeGaze.livenessResult,
                flags,
            )
            // On failure, flags and position are recomputed from the fresh values.
            if (stateFlow.compareAndSet(current, next)) {
                break
            }
        }
    }

}
