package com.bribetra.dot.capture;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one analyzer reference, set once in the constructor.
 */
public final class FaceResultHolder {
  @NotNull
  public final FrameAnalyzer result;

  public FaceResultHolder(@NotNull FrameAnalyzer result) {
    this.result = result;
  }
}
