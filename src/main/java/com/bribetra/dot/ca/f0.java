package com.bribetra.dot.ca;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f0 implements f {
  public final ExecutorService a;
  public final ExecutorService b;

  @Override
  public final void a(Runnable command) {
    // Commands submitted after shutdown are dropped silently, and accepted ones run one at a time
    // in submission order.
    if (!this.a.isShutdown()) {
      this.a.execute(command);
    }
  }

  public f0() {
    ExecutorService executorService;
    this.b = executorService = Executors.newSingleThreadExecutor();
    this.a = executorService;
  }
}
