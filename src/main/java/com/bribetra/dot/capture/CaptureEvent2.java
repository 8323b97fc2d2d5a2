/*
 * Five named events of the capture flow, each carrying no data.
 */
package com.bribetra.dot.capture;

public enum CaptureEvent2 {

    ALL_CORNERS_USED,

    CRITICAL_FACE_PRESENCE_LOST,

    FINISHED,

    INITIALIZATION_ANIMATION_REQUESTED,

    READY;
}
