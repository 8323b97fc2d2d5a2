/*
 * Enum with two constants, CAPTURED and READY, and no fields or methods.
 */
package com.bribetra.dot.capture;

public enum CaptureState5 {
    CAPTURED, READY,
}
