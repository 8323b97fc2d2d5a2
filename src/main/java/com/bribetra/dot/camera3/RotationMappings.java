/*
 * Maps each of the four rotations of the dot image type to the same-named rotation constant of the
 * OCR connector type, so a rotation can be passed across that boundary by lookup.
 */
package com.bribetra.dot.camera3;

import com.bribetra.dot.image.ImageRotation;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class RotationMappings {

  /**
   * A lookup works by key, so a rotation outside these four pairs gives null from get.
   */
  public static final Map<ImageRotation, com.bribetra.sam.ocr.connector.image.ImageRotation> rotationMap =
    MapsKt.mapOf(
      TuplesKt.to(ImageRotation.NO_ROTATION, com.bribetra.sam.ocr.connector.image.ImageRotation.NO_ROTATION),
      TuplesKt.to(ImageRotation.CLOCKWISE_90, com.bribetra.sam.ocr.connector.image.ImageRotation.CLOCKWISE_90),
      TuplesKt.to(ImageRotation.CLOCKWISE_180, com.bribetra.sam.ocr.connector.image.ImageRotation.CLOCKWISE_180),
      TuplesKt.to(ImageRotation.CLOCKWISE_270, com.bribetra.sam.ocr.connector.image.ImageRotation.CLOCKWISE_270)
    );
}
