package com.bribetra.dot.camera2;

public abstract class MaxSize {
  public static final PreviewSize SIZE;

  static {
    // Width Integer.MAX_VALUE with height 1080, so as a fitsWithin bound it admits any size with a
    // side of at most 1080.
    SIZE = new PreviewSize(Integer.MAX_VALUE);
  }

  public static PreviewSize getMaxSize() {
    return SIZE;
  }
}
