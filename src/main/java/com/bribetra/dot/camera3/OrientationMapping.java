package com.bribetra.dot.camera3;

/**
 * Any ScreenOrientation constant not assigned here keeps case 0, so a switch sends it to its
 * default branch.
 */
public abstract class OrientationMapping {

  // Case numbers for switching over ScreenOrientation; constants missing at runtime are skipped
  public static final int[] $SwitchMap$com$bribetra$dot$camera3$ScreenOrientation;

  static {
    int[] cases = new int[ImageOrientation.values().length];
    try {
      cases[ImageOrientation.PORTRAIT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      cases[ImageOrientation.LANDSCAPE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$bribetra$dot$camera3$ScreenOrientation = cases;
  }
}
