package com.bribetra.dot.camera2;

import android.util.Size;

public final class PreviewSize {
  public final Size size;

  public final int area() {
    return this.size.getWidth() * this.size.getHeight();
  }

  /**
   * Long side over short side, so at least 1 for positive sizes; 1920x1080 gives about 1.778.
   */
  public final float aspectRatio() {
    return (float) this.longerSide() / (float) this.shorterSide();
  }

  public final int longerSide() {
    return Math.max(this.size.getWidth(), this.size.getHeight());
  }

  public final int shorterSide() {
    return Math.min(this.size.getWidth(), this.size.getHeight());
  }

  public final PreviewSize rotate() {
    Size rotated = new Size(this.size.getHeight(), this.size.getWidth());
    return new PreviewSize(rotated);
  }

  // True if this size fits inside the other one in either orientation.
  public final boolean fitsWithin(PreviewSize otherSize) {
    return this.size.getWidth() <= otherSize.size.getWidth() && this.size.getHeight() <= otherSize.size.getHeight() || this.size.getWidth() <= otherSize.size.getHeight() && this.size.getHeight() <= otherSize.size.getWidth();
  }

  public PreviewSize(Size size) {
    this.size = size;
  }

  /**
   * Height is always 1080; only the width comes from the caller.
   */
  public PreviewSize(int width) {
    this(new Size(width, 1080));
  }
}
