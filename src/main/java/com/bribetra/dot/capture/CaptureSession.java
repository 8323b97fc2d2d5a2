/*
 * Contract for a session that opens a snapshot from a frame sample and later closes.
 */
package com.bribetra.dot.capture;

public interface CaptureSession {
    CaptureSnapshot2 open(FrameSample input);

    void close();
}
