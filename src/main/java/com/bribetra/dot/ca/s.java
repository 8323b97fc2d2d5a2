package com.bribetra.dot.ca;

import com.bribetra.dot.image.ImageSize;

// Forwards each call to the controller's current state on the single worker thread.
public final class s {
  public final g0 b;
  public final f0 a;

  public final void a() {
    this.a.a(() -> {
      a(this);
    });
  }

  public final void b() {
    this.a.a(() -> {
      b(this);
    });
  }

  public final void a(ImageSize size) {
    this.a.a(() -> {
      a(this, size);
    });
  }

  public final void a(o0 sizeRotation) {
    this.a.a(() -> {
      a(this, sizeRotation);
    });
  }

  /**
   * g0.c is read when the task runs, not when it was queued, so a state installed in between
   * receives the call; calls after executor shutdown are lost.
   */
  public static final void a(s previewDispatcher) {
    previewDispatcher.b.c.a();
  }

  public static final void b(s previewDispatcher) {
    previewDispatcher.b.c.b();
  }

  public static final void a(s previewDispatcher, ImageSize imageSize) {
    previewDispatcher.b.c.a(imageSize);
  }

  public static final void a(s previewDispatcher, o0 sizeRotation) {
    previewDispatcher.b.c.a(sizeRotation);
  }

  public s(f0 singleThreadExecutor, g0 previewController) {
    this.a = singleThreadExecutor;
    this.b = previewController;
  }
}
