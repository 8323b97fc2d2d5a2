package com.bribetra.dot.messages;

import com.bribetra.dot.camera2.CaptureSession2;

import java.util.List;

/**
 * Encodes named images, a list of kotlin.Pair of the ItemType name and the image bytes, with
 * their session into one encrypted result.
 */
public interface Encoder {
    byte[] encode(List items, CaptureSession2.SessionConfig sessionConfig);
}
