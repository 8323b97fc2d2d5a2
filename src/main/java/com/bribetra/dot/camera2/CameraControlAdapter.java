package com.bribetra.dot.camera2;

public final class CameraControlAdapter implements CameraController {
  public final PreviewDispatcher a;

  /**
   * Both methods only enqueue work through the dispatcher and return before it runs.
   */
  @Override
  public final void start() {
    this.a.start();
  }

  @Override
  public final void release() {
    this.a.stop();
  }

  public CameraControlAdapter(PreviewDispatcher previewDispatcher) {
    this.a = previewDispatcher;
  }
}
