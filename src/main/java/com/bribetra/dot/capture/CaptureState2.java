/*
 * Enumeration of two capture states that carry no extra data.
 */
package com.bribetra.dot.capture;

public enum CaptureState2 {
    CAPTURED,
    READY;

    private CaptureState2() {
    }
}
