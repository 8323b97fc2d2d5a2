/*
 * Terminal eye-gaze state: both processing a frame and requesting a segment capture throw
 * IllegalStateException.
 */
package com.bribetra.dot.capture;

public final class FinishedValidationState implements EyeGazeState {
    @Override
    public final EyeGazeCaptureState process(FrameSnapshot snapshot) {
        throw new IllegalStateException("The process is already finished.");
    }

    @Override
    public final void requestSegmentCapture() {
        throw new IllegalStateException("The process is already finished.");
    }
}
