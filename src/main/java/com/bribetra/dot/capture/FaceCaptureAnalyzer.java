/*
 * Extends CameraAnalyzer without adding members, giving it a separate type.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CameraAnalyzer;

public interface FaceCaptureAnalyzer extends CameraAnalyzer {
}
