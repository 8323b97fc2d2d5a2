package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * Encodes three captured images with their session into one encrypted result.
 */
public interface TripleEncoder {
    byte[] encode(byte[] first, byte[] second, byte[] third, CaptureSession2.SessionConfig sessionConfig);
}
