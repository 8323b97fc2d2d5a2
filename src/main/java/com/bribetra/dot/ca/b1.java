package com.bribetra.dot.ca;

public abstract class b1 {
  /**
   * A 1920x1080 bound, since c1(int) fixes the height at 1080.
   */
  public static final c1 a = new c1(1920);
}
