package com.bribetra.dot.ca;

import kotlin.NoWhenBranchMatchedException;

public final class h {
  public final com.bribetra.dot.i.a a(a settings) {
    com.bribetra.dot.i.a aspectRatio;
    // FRONT gives 4:3 and BACK the widest ratio; any other facing throws
    // NoWhenBranchMatchedException.
    switch (g.$SwitchMap$com$bribetra$dot$camera$CameraFacing[settings.c.ordinal()]) {
      case 1:
        aspectRatio = com.bribetra.dot.i.a.RATIO_4_3;
        break;
      case 2:
        aspectRatio = com.bribetra.dot.i.a.WIDEST_SUPPORTED;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return aspectRatio;
  }
}
