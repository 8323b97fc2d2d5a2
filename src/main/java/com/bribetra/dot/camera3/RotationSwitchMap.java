package com.bribetra.dot.camera3;

import com.bribetra.dot.image.ImageRotation;

/**
 * Only quarter turns get cases. NO_ROTATION and CLOCKWISE_180 keep 0 and fall to the default
 * branch of any switch.
 */
public abstract class RotationSwitchMap {

  // Case numbers for switching over ImageRotation; constants missing at runtime are skipped
  public static final int[] $SwitchMap$com$bribetra$dot$image$ImageRotation;

  static {
    int[] cases = new int[ImageRotation.values().length];
    try {
      cases[ImageRotation.CLOCKWISE_90.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      cases[ImageRotation.CLOCKWISE_270.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$bribetra$dot$image$ImageRotation = cases;
  }
}
