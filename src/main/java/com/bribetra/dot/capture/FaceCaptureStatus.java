/*
 * Names four face capture states, including losing face presence and finishing.
 */
package com.bribetra.dot.capture;

public enum FaceCaptureStatus {
    CRITICAL_FACE_PRESENCE_LOST,
    FINISHED,
    NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED,
    READY
}
