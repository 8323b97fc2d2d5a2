/*
 * Maps each CameraPreviewScaleType ordinal to a case number for the switch in h1: FIT becomes 1
 * and FILL becomes 2.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera.CameraPreviewScaleType;

public abstract class g1 {
  public static final int[] $SwitchMap$com$bribetra$dot$camera$CameraPreviewScaleType;

  static {
    // The array is sized by values(), so every ordinal is a valid index, and any unset slot stays
    // 0.
    int[] map = new int[CameraPreviewScaleType.values().length];
    try {
      map[CameraPreviewScaleType.FIT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[CameraPreviewScaleType.FILL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$camera$CameraPreviewScaleType = map;
  }
}
