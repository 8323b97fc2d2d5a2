/*
 * Rejects a minimum face size below 3 pixels, or one that is too small for the longer side of the
 * image.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.image.ImageSize;

import org.jetbrains.annotations.NotNull;

public final class MinFaceSizeValidator implements FaceSizeValidator {
  @Override
  public void validate(int minFaceSize, @NotNull ImageSize size) {
    if (minFaceSize < 3) {
      String message = "Min face size is 3 pixels, but was " + minFaceSize;
      throw new IllegalArgumentException(message);
    } else {
      // The limit is the longer side times 10, divided by 1200. For example, 1920 by 1080 gives
      // 19200 / 1200.0 = 16.0, so 15 is rejected and 16 passes.
      double minFaceSizeForResolution = Math.max(size.getWidth(), size.getHeight()) * 10 / 1200.0D;
      if ((double)minFaceSize < minFaceSizeForResolution) {
        String message = "Min face size is 3 pixels, but was " + minFaceSize;
        throw new IllegalArgumentException(message);
      }
    }
  }
}
