/*
 * Defines shared ValueRange constants that are created once at class load. Two start at zero, for
 * percentages and areas, and three are symmetric around zero, for signed pixels, angles and
 * liveness scores.
 */
package com.bribetra.dot.capture;

import org.jetbrains.annotations.NotNull;

public abstract class FaceRanges {
  @NotNull
  public static final ValueRange percentRange = new ValueRange(0.0D, 100.0D);
  @NotNull
  public static final ValueRange pixelAreaRange = new ValueRange(0.0D, 1.0E4D);
  @NotNull
  public static final ValueRange signedPixelRange = new ValueRange(-1.0E4D, 1.0E4D);
  @NotNull
  public static final ValueRange angleRange = new ValueRange(-180.0D, 180.0D);
  @NotNull
  public static final ValueRange livenessScoreRange = new ValueRange(-1.0E4D, 1.0E4D);
}
