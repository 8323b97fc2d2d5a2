package com.bribetra.dot.ca;

public abstract class q0 {
  public static final c1 a;

  static {
    // Width Integer.MAX_VALUE with height 1080, so as a c1.a(c1) bound it admits any size with a
    // side of at most 1080.
    a = new c1(2147483647);
  }
}
