package com.bribetra.dot.camera2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewController {
  public final Function1<CameraImageProcessingEvent, Unit> callback;
  public FrameContext controllerState;
  public final FrameAnalyzer analyzer;

  public PreviewController(FrameAnalyzer frameAnalyzer, Function1<CameraImageProcessingEvent, Unit> callback) {
    this.analyzer = frameAnalyzer;
    this.callback = callback;
    // Starts in the PendingState; PreviewStarter later replaces controllerState, which
    // PreviewDispatcher reads for every forwarded call.
    this.controllerState = new PendingState(this, new PartialCameraParameters());
  }
}
