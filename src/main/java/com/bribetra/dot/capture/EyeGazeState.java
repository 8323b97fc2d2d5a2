/*
 * Contract for eye-gaze capture states: turn a frame into a capture result, or request segment
 * capture.
 */
package com.bribetra.dot.capture;

public interface EyeGazeState {

    EyeGazeCaptureState process(FrameSnapshot frame);

    void requestSegmentCapture();
}
