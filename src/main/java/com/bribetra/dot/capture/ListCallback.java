/*
 * Single-method callback that takes a list of face modules.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

/**
 * Receives the requested modules.
 */
public interface ListCallback {
    void accept(List<DotFaceModule> list);
}
