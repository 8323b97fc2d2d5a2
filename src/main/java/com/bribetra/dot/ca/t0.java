package com.bribetra.dot.ca;

public abstract class t0 {
  public static final int[] $SwitchMap$com$bribetra$dot$core$d;

  static {
    // Ordinals map to case numbers; any constant not listed, or missing at runtime, stays 0 and
    // reaches the default branch.
    int[] map = new int[com.bribetra.dot.core.d.values().length];
    try {
      map[com.bribetra.dot.core.d.DOCUMENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[com.bribetra.dot.core.d.FACE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[com.bribetra.dot.core.d.FACE_LITE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[com.bribetra.dot.core.d.PALM.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$core$d = map;
  }
}
