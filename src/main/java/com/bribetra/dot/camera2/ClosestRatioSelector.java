package com.bribetra.dot.camera2;

import java.util.Iterator;
import java.util.List;

public final class ClosestRatioSelector implements SizeSelector {
  public final float targetAspectRatio;

  public ClosestRatioSelector(float targetAspectRatio) {
    this.targetAspectRatio = targetAspectRatio;
  }

  // Largest size with the target aspect ratio, or the largest size overall if none has it.
  @Override
  public final PreviewSize select(List<PreviewSize> list) {
    PreviewSize previewSize;
    // Ties keep the first size seen, because both checks use a strict greater-than.
    int largestArea = 0;
    PreviewSize largestSize = null;
    int largestAreaByAspectRatio = 0;
    PreviewSize largestSizeByAspectRatio = null;
    Iterator<PreviewSize> iterator = list.iterator();
    while (iterator.hasNext()) {
      previewSize = iterator.next();
      int area = previewSize.area();
      if (area > largestArea) {
        largestArea = area;
        largestSize = previewSize;
      }
      float abs = Math.abs(previewSize.aspectRatio() - this.targetAspectRatio);
      // A ratio within 0.01 counts as a match; with target 1.778, 1920x1080 qualifies and
      // 1440x1080 (1.333) does not.
      if (Float.compare(abs, 0.01f) >= 0 || previewSize.area() <= largestAreaByAspectRatio) continue;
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
