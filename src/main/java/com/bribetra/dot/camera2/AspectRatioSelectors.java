package com.bribetra.dot.camera2;

import com.bribetra.dot.ca.h;
import com.bribetra.dot.ca.h1;
import com.bribetra.dot.ca.u0;

public abstract class AspectRatioSelectors {
  /**
   * Shared chain: h1 decides by scale type, then u0, then h.
   */
  public static final h1 SizeStrategyResolver = new h1(new u0(new h()));
}
