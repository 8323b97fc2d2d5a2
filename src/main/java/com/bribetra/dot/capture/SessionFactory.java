/*
 * Single-method factory that turns a CaptureFrame into a SmileCaptureState.
 */
package com.bribetra.dot.capture;

public interface SessionFactory {
    SmileCaptureState createSession(CaptureFrame frame);
}
