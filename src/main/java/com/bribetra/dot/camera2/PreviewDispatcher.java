package com.bribetra.dot.camera2;

import com.bribetra.dot.image.ImageSize;

// Forwards each call to the controller's current state on the single worker thread.
public final class PreviewDispatcher {
  public final PreviewController controller;
  public final SingleThreadExecutor executor;

  public final void start() {
    this.executor.execute(() -> {
      a(this);
    });
  }

  public final void stop() {
    this.executor.execute(() -> {
      b(this);
    });
  }

  public final void setImageSize(ImageSize size) {
    this.executor.execute(() -> {
      a(this, size);
    });
  }

  public final void setOptions(SizeRotation sizeRotation) {
    this.executor.execute(() -> {
      a(this, sizeRotation);
    });
  }

  /**
   * controllerState is read when the task runs, not when it was queued, so a state installed in between
   * receives the call; calls after executor shutdown are lost.
   */
  public static final void a(PreviewDispatcher previewDispatcher) {
    previewDispatcher.controller.controllerState.start();
  }

  public static final void b(PreviewDispatcher previewDispatcher) {
    previewDispatcher.controller.controllerState.stop();
  }

  public static final void a(PreviewDispatcher previewDispatcher, ImageSize imageSize) {
    previewDispatcher.controller.controllerState.setImageSize(imageSize);
  }

  public static final void a(PreviewDispatcher previewDispatcher, SizeRotation sizeRotation) {
    previewDispatcher.controller.controllerState.setOptions(sizeRotation);
  }

  public PreviewDispatcher(SingleThreadExecutor singleThreadExecutor, PreviewController previewController) {
    this.executor = singleThreadExecutor;
    this.controller = previewController;
  }
}
