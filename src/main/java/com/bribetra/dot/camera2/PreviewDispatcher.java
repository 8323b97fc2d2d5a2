package com.bribetra.dot.camera2;

import com.bribetra.dot.image.ImageSize;

// Forwards each call to the controller's current state on the single worker thread.
public final class PreviewDispatcher {
  public final PreviewController b;
  public final SingleThreadExecutor a;

  public final void start() {
    this.a.execute(() -> {
      a(this);
    });
  }

  public final void stop() {
    this.a.execute(() -> {
      b(this);
    });
  }

  public final void setImageSize(ImageSize size) {
    this.a.execute(() -> {
      a(this, size);
    });
  }

  public final void setOptions(SizeRotation sizeRotation) {
    this.a.execute(() -> {
      a(this, sizeRotation);
    });
  }

  /**
   * controllerState is read when the task runs, not when it was queued, so a state installed in between
   * receives the call; calls after executor shutdown are lost.
   */
  public static final void a(PreviewDispatcher previewDispatcher) {
    previewDispatcher.b.controllerState.start();
  }

  public static final void b(PreviewDispatcher previewDispatcher) {
    previewDispatcher.b.controllerState.stop();
  }

  public static final void a(PreviewDispatcher previewDispatcher, ImageSize imageSize) {
    previewDispatcher.b.controllerState.setImageSize(imageSize);
  }

  public static final void a(PreviewDispatcher previewDispatcher, SizeRotation sizeRotation) {
    previewDispatcher.b.controllerState.setOptions(sizeRotation);
  }

  public PreviewDispatcher(SingleThreadExecutor singleThreadExecutor, PreviewController previewController) {
    this.a = singleThreadExecutor;
    this.b = previewController;
  }
}
