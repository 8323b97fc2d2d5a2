/*
 * Picks a preview aspect ratio from camera facing: front gives RATIO_4_3 and back gives
 * WIDEST_SUPPORTED; u0 calls it for two of its library cases.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera2.PreviewSettings;
import com.bribetra.dot.camera3.AspectRatio;

import kotlin.NoWhenBranchMatchedException;

public final class h {
  public final AspectRatio a(PreviewSettings settings) {
    AspectRatio aspectRatio;
    switch (g.$SwitchMap$com$bribetra$dot$camera$CameraFacing[settings.c.ordinal()]) {
      case 1:
        aspectRatio = AspectRatio.RATIO_4_3;
        break;
      case 2:
        aspectRatio = AspectRatio.WIDEST_SUPPORTED;
        break;
      // A facing whose slot in g's table is 0 ends up here and throws.
      default:
        throw new NoWhenBranchMatchedException();
    }
    return aspectRatio;
  }
}
