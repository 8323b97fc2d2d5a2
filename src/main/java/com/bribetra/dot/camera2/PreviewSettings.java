/*
 * Holds the scale type, library id and facing from which CameraBinder resolves an aspect ratio,
 * with equality over all three fields.
 */
package com.bribetra.dot.camera2;

import com.bribetra.dot.camera.CameraFacing;
import com.bribetra.dot.camera.CameraPreviewScaleType;
import com.bribetra.dot.core.LibraryId;

public final class PreviewSettings {
  public final CameraPreviewScaleType a;
  public final CameraFacing c;
  public final LibraryId b;

  /**
   * Field a is the scale type, but method a() returns field b, and callers use both names.
   */
  public final LibraryId a() {
    return this.b;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PreviewSettings)) {
      return false;
    }

    PreviewSettings previewSettings = (PreviewSettings)
      other;
    // Fields compare by reference, so two distinct LibraryId objects make settings unequal even
    // when their own equals would match.
    if (this.a != previewSettings.a)
      return false;
    if (this.b != previewSettings.b)
      return false;
    return this.c == previewSettings.c;
  }

  @Override
  public final int hashCode() {
    // Combines the fields as (a*31+b)*31+c, using the same fields as equals; a null field throws
    // NullPointerException here.
    int n2 = this.a.hashCode();
    int n = this.b.hashCode();
    return (((n2 * 31) + n) * 31) + this.c.hashCode();
  }

  @Override
  public final String toString() {
    return "";
  }

  public PreviewSettings(CameraPreviewScaleType scaleType, LibraryId objectType, CameraFacing facing) {
    this.a = scaleType;
    this.b = objectType;
    this.c = facing;
  }
}
