package com.bribetra.dot.camera2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements TaskExecutor {
  public final ExecutorService executor;
  public final ExecutorService sharedExecutor;

  @Override
  public final void execute(Runnable command) {
    // Commands submitted after shutdown are dropped silently, and accepted ones run one at a time
    // in submission order.
    if (!this.executor.isShutdown()) {
      this.executor.execute(command);
    }
  }

  public SingleThreadExecutor() {
    ExecutorService executorService;
    this.sharedExecutor = executorService = Executors.newSingleThreadExecutor();
    this.executor = executorService;
  }
}
