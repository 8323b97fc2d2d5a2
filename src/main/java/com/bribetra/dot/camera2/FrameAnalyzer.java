package com.bribetra.dot.camera2;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
  public final Function1<ImageProxy, Unit> onFrame;
  public boolean running;

  // Frames are passed on only while enabled; otherwise they are released right away.
  @Override
  public final void analyze(ImageProxy image) {
    if (this.running) {
      this.onFrame.invoke(image);
    } else {
      // A dropped frame must be closed here or no further frames arrive; passed-on frames must be
      // closed by the function.
      image.close();
    }
  }

  public FrameAnalyzer(Function1<ImageProxy, Unit> function1) {
    this.onFrame = function1;
  }
}
