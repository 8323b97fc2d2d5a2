/*
 * Marker interface that extends CameraAnalyzer and declares no members of its own.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CameraAnalyzer;

public interface CaptureCallback extends CameraAnalyzer {
}
