package com.bribetra.dot.ca;

public abstract class b {
  /**
   * Shared chain: h1 decides by scale type, then u0, then h.
   */
  public static final h1 a = new h1(new u0(new h()));
}
