/*
 * Maps each CameraFacing ordinal to a case number for the switch in h: FRONT becomes 1 and BACK
 * becomes 2.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera.CameraFacing;

public abstract class g {
  public static final int[] $SwitchMap$com$bribetra$dot$camera$CameraFacing;

  static {
    int[] map = new int[CameraFacing.values().length];
    // If a constant is missing at run time, its assignment is skipped and the slot stays 0.
    try {
      map[CameraFacing.FRONT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[CameraFacing.BACK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$camera$CameraFacing = map;
  }
}
