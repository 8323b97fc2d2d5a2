package com.bribetra.dot.camera2;

public abstract class FullHdSize {
  /**
   * A 1920x1080 bound, since PreviewSize(int) fixes the height at 1080.
   */
  public static final PreviewSize SIZE = new PreviewSize(1920);

  public static PreviewSize getSize() {
    return SIZE;
  }
}
