package com.bribetra.dot.camera2;

import androidx.camera.core.CameraInfo;

public abstract class SensorRotation {
  public static final PreviewSize rotateForSensor(PreviewSize size, int relativeRotation, CameraInfo cameraInfo) {
    int rotation = cameraInfo.getSensorRotationDegrees(relativeRotation);
    // Only quarter turns swap width and height; otherwise the same instance is returned.
    if (rotation == 90 || rotation == 270) {
      size = size.rotate();
    }
    return size;
  }
}
