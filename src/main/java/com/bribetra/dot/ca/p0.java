/*
 * Maps each AspectRatio ordinal to a case number: RATIO_4_3 becomes 1, WIDEST_SUPPORTED becomes 2,
 * and any other ratio stays 0.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera3.AspectRatio;

public abstract class p0 {
  public static final int[] $SwitchMap$com$bribetra$dot$i$a;

  static {
    int[] map = new int[AspectRatio.values().length];
    try {
      map[AspectRatio.RATIO_4_3.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[AspectRatio.WIDEST_SUPPORTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$i$a = map;
  }
}
