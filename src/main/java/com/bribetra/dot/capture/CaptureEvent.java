/*
 * Events reported with capture frame results, such as candidate selection starting.
 */
package com.bribetra.dot.capture;

public enum CaptureEvent {
    CRITICAL_FACE_PRESENCE_LOST,
    NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED
}
