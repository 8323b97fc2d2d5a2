/*
 * Terminal smile-liveness state that throws IllegalStateException for any further frame.
 */
package com.bribetra.dot.capture;

public final class FinishedState implements SessionFactory {
    @Override
    public final SmileCaptureState createSession(CaptureFrame f) {
        throw new IllegalStateException("The process is already finished.");
    }
}
