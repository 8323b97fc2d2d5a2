package com.bribetra.dot.ca;

import android.util.Size;

public final class c1 {
  public final Size a;

  public final int a() {
    return this.a.getWidth() * this.a.getHeight();
  }

  /**
   * Long side over short side, so at least 1 for positive sizes; 1920x1080 gives about 1.778.
   */
  public final float b() {
    return (float) this.c() / (float) this.d();
  }

  public final int c() {
    return Math.max(this.a.getWidth(), this.a.getHeight());
  }

  public final int d() {
    return Math.min(this.a.getWidth(), this.a.getHeight());
  }

  public final c1 e() {
    Size rotated = new Size(this.a.getHeight(), this.a.getWidth());
    return new c1(rotated);
  }

  // True if this size fits inside the other one in either orientation.
  public final boolean a(c1 otherSize) {
    return this.a.getWidth() <= otherSize.a.getWidth() && this.a.getHeight() <= otherSize.a.getHeight() || this.a.getWidth() <= otherSize.a.getHeight() && this.a.getHeight() <= otherSize.a.getWidth();
  }

  public c1(Size size) {
    this.a = size;
  }

  /**
   * Height is always 1080; only the width comes from the caller.
   */
  public c1(int width) {
    this(new Size(width, 1080));
  }
}
