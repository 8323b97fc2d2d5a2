/*
 * Picks the preview aspect ratio by scale type: FIT always yields RATIO_4_3, and FILL defers to
 * the u0 given at construction, which may in turn consult h.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera2.PreviewSettings;
import com.bribetra.dot.camera3.AspectRatio;

import kotlin.NoWhenBranchMatchedException;

public final class h1 {
  public final u0 a_4;

  public final AspectRatio resolve(PreviewSettings settings) {
    AspectRatio aspectRatio;
    switch (g1.$SwitchMap$com$bribetra$dot$camera$CameraPreviewScaleType[settings.a.ordinal()]) {
      case 1:
        aspectRatio = AspectRatio.RATIO_4_3;
        break;
      // For example, a FILL setting whose library is FACE goes through u0 to h and gets its ratio
      // from the facing.
      case 2:
        aspectRatio = this.a_4.a(settings);
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return aspectRatio;
  }

  public h1(u0 objectTypeRatioMapper) {
    this.a_4 = objectTypeRatioMapper;
  }
}
