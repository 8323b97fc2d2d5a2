package com.bribetra.dot.camera3;

/**
 * Constants left unassigned stay at 0, so switches using this table take the default path for
 * them.
 */
public abstract class OrientationLookup {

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
