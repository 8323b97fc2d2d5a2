package com.bribetra.dot.capture;

/**
 * Callers open with an input to obtain output, and call close when done.
 */
public interface CaptureSession {
    CaptureSessionOutput open(CaptureSessionInput input);

    void close();
}
