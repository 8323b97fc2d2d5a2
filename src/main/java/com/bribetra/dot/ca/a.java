package com.bribetra.dot.ca;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.camera.CameraPreviewScaleType;

public final class a {
  public final CameraPreviewScaleType a;
  public final CameraFacing c;
  public final com.bribetra.dot.core.d b;

  /**
   * Field a is the scale type, but method a() returns field b, and callers use both names.
   */
  public final com.bribetra.dot.core.d a() {
    return this.b;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof a)) {
      return false;
    }

    a previewSettings = (a)
      other;
    if (this.a != previewSettings.a)
      return false;
    if (this.b != previewSettings.b)
      return false;
    return this.c == previewSettings.c;
  }

  @Override
  public final int hashCode() {
    int n2 = this.a.hashCode();
    int n = this.b.hashCode();
    return (((n2 * 31) + n) * 31) + this.c.hashCode();
  }

  @Override
  public final String toString() {
    return "";
  }

  public a(CameraPreviewScaleType scaleType, com.bribetra.dot.core.d objectType, CameraFacing facing) {
    this.a = scaleType;
    this.b = objectType;
    this.c = facing;
  }
}
