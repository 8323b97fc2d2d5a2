package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * Encodes the two images of a smile liveness check with their session into one encrypted result.
 */
public interface SmileAnalyzer {
    byte[] analyze(byte[] first, byte[] second, CaptureSession2.SessionConfig sessionConfig);
}
