package com.bribetra.dot.ca;

public abstract class j {
  public static final void a(g0 previewController, q imageProcessingParameters) {
    r previewCallback = new f1(previewController, imageProcessingParameters);
    // Turns frame delivery on in j1, installs f1 as the current state, then reports m.
    previewController.a.b = true;
    previewController.c = previewCallback;
    previewController.b.invoke(new m(imageProcessingParameters));
  }
}
