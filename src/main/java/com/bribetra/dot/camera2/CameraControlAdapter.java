package com.bribetra.dot.camera2;

public final class CameraControlAdapter implements CameraController {
  public final PreviewDispatcher previewDispatcher;

  /**
   * Both methods only enqueue work through the dispatcher and return before it runs.
   */
  @Override
  public final void start() {
    this.previewDispatcher.start();
  }

  @Override
  public final void release() {
    this.previewDispatcher.stop();
  }

  public CameraControlAdapter(PreviewDispatcher previewDispatcher) {
    this.previewDispatcher = previewDispatcher;
  }
}
