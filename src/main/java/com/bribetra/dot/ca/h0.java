package com.bribetra.dot.ca;

public final class h0 implements k {
  public final s a;

  /**
   * Both methods only enqueue work through s and return before it runs.
   */
  @Override
  public final void start() {
    this.a.a();
  }

  @Override
  public final void a() {
    this.a.b();
  }

  public h0(s previewDispatcher) {
    this.a = previewDispatcher;
  }
}
