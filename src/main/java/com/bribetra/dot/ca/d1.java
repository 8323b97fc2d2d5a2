package com.bribetra.dot.ca;

import androidx.camera.core.CameraInfo;

public abstract class d1 {
  public static final c1 a(c1 size, int relativeRotation, CameraInfo cameraInfo) {
    int rotation = cameraInfo.getSensorRotationDegrees(relativeRotation);
    // Only quarter turns swap width and height; otherwise the same instance is returned.
    if (rotation == 90 || rotation == 270) {
      size = size.e();
    }
    return size;
  }
}
