package com.bribetra.dot.camera2;

public abstract class PreviewStarter {
  public static final void startPreview(PreviewController previewController, CameraImageProcessingParameters imageProcessingParameters) {
    FrameContext previewCallback = new RunningState(previewController, imageProcessingParameters);
    // Turns frame delivery on in the analyzer, installs RunningState as the current state, then
    // reports FrameRotationEvent.
    previewController.analyzer.running = true;
    previewController.controllerState = previewCallback;
    previewController.callback.invoke(new FrameRotationEvent(imageProcessingParameters));
  }
}
