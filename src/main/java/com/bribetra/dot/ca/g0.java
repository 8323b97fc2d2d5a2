package com.bribetra.dot.ca;

import kotlin.jvm.functions.Function1;

public final class g0 {
  public final Function1 b;
  public r c;
  public final j1 a;

  public g0(j1 frameAnalyzer, Function1 callback) {
    this.a = frameAnalyzer;
    this.b = callback;
    // Starts in the n0 state; j.a later replaces c, which s reads for every forwarded call.
    this.c = new n0(this, new p());
  }
}
