/*
 * Holds two shared normalizer instances that are created once when the class initializes.
 */
package com.bribetra.dot.capture;

import org.jetbrains.annotations.NotNull;

public abstract class FaceDefaults {
  @NotNull
  public static final RangeNormalizer qualityDefaults = new RangeNormalizer();
  @NotNull
  public static final SymmetricRangeNormalizer moduleDefaults = new SymmetricRangeNormalizer();
}
