package com.bribetra.dot.camera2;

public abstract class MaxSize {
  public static final PreviewSize a;

  static {
    // Width Integer.MAX_VALUE with height 1080, so as a fitsWithin bound it admits any size with a
    // side of at most 1080.
    a = new PreviewSize(2147483647);
  }

  public static PreviewSize getMaxSize() {
    return a;
  }
}
