/*
 * Marker interface for auto-capture listeners; it adds no members to CameraAnalyzer.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CameraAnalyzer;

public interface AutoCaptureListener extends CameraAnalyzer {
}
