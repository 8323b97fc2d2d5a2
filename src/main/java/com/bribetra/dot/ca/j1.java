package com.bribetra.dot.ca;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.functions.Function1;

public final class j1 implements ImageAnalysis.Analyzer {
  public final Function1 a;
  public boolean b;

  // Frames are passed on only while enabled; otherwise they are released right away.
  @Override
  public final void analyze(ImageProxy image) {
    if (this.b) {
      this.a.invoke(image);
    } else {
      // A dropped frame must be closed here or no further frames arrive; passed-on frames must be
      // closed by the function.
      image.close();
    }
  }

  public j1(Function1 function1) {
    this.a = function1;
  }
}
