package com.bribetra.dot.ca;

public abstract class p0 {
  public static final int[] $SwitchMap$com$bribetra$dot$i$a;

  static {
    int[] map = new int[com.bribetra.dot.i.a.values().length];
    try {
      map[com.bribetra.dot.i.a.RATIO_4_3.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[com.bribetra.dot.i.a.WIDEST_SUPPORTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$i$a = map;
  }
}
