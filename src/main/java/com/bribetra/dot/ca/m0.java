package com.bribetra.dot.ca;

import java.util.Iterator;
import java.util.List;

public final class m0 implements e1 {
  public final float a;

  public m0(float targetAspectRatio) {
    this.a = targetAspectRatio;
  }

  // Largest size with the target aspect ratio, or the largest size overall if none has it.
  @Override
  public final c1 a(List<c1> list) {
    c1 previewSize;
    // Ties keep the first size seen, because both checks use a strict greater-than.
    int largestArea = 0;
    c1 largestSize = null;
    int largestAreaByAspectRatio = 0;
    c1 largestSizeByAspectRatio = null;
    Iterator<c1> iterator = list.iterator();
    while (iterator.hasNext()) {
      previewSize = iterator.next();
      int area = previewSize.a();
      if (area > largestArea) {
        largestArea = area;
        largestSize = previewSize;
      }
      float abs = Math.abs(previewSize.b() - this.a);
      // A ratio within 0.01 counts as a match; with target 1.778, 1920x1080 qualifies and
      // 1440x1080 (1.333) does not.
      if (Float.compare(abs, 0.01f) >= 0 || previewSize.a() <= largestAreaByAspectRatio) continue;
      largestSizeByAspectRatio = previewSize;
      largestAreaByAspectRatio = area;
    }
    // Returns null for an empty list.
    previewSize = largestSizeByAspectRatio;
    if (previewSize == null) {
      previewSize = largestSize;
    }
    return previewSize;
  }
}
