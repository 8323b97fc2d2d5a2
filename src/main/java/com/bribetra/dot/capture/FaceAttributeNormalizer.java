/*
 * Maps one raw attribute of an iface Face onto the 0 to 1 range, using the range that
 * FaceAttributeRules lists for that attribute id.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.Face;
import com.bribetra.iface.enums.FaceAttributeId;

import org.jetbrains.annotations.NotNull;

public final class FaceAttributeNormalizer {
  public final Face face;

  public FaceAttributeNormalizer(@NotNull Face face) {
    this.face = face;
  }

  public final double normalize(@NotNull FaceAttributeId id) {
    float attribute = this.face.getAttribute(id);
    ValueRange range = FaceAttributeRules.findByAttributeId(id).detail;
    double value = attribute;
    // Both bounds are inclusive and the value is rescaled linearly: a range of 0 to 100 and a
    // value of 25 give 0.25. A value outside the range throws instead of being clamped.
    if (Double.compare(value, range.from) >= 0 && Double.compare(value, range.to) <= 0) {
      return (value - range.from) / (range.to - range.from);
    } else {
      throw new IllegalArgumentException("Value: " + attribute + " is out of range: " + range);
    }
  }
}
