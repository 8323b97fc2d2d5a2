package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

/**
 * Encodes a captured image with its session into the encrypted template of a capture result.
 */
public interface TemplateEncoder {
    byte[] encode(byte[] bytes, CaptureSession2.SessionConfig sessionConfig);
}
