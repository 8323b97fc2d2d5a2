/*
 * Chooses an aspect ratio by library: FACE and FACE_LITE defer to h's facing rule, while DOCUMENT
 * and PALM get WIDEST_SUPPORTED.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.camera2.PreviewSettings;
import com.bribetra.dot.camera3.AspectRatio;

public final class u0 {
  public final h a_4;

  public final AspectRatio a(PreviewSettings settings) {
    switch (t0.$SwitchMap$com$bribetra$dot$core$d[settings.a().ordinal()]) {
      default:
        break;
      case 2:
      case 3:
        return this.a_4.a(settings);
      case 1:
      case 4:
        return AspectRatio.WIDEST_SUPPORTED;
    }
    // Reached only when the library's slot in t0's table is 0, meaning it is none of the four
    // mapped values.
    throw new IllegalArgumentException("Unsupported value: " + settings.a());
  }

  public u0(h facingRatioMapper) {
    this.a_4 = facingRatioMapper;
  }
}
