/*
 * Capture rule that passes a frame only when the face brightness score is at or above a threshold
 * in the 0 to 1 range. Combined with BrightnessTooHighCheck, this lets a low and a high threshold
 * bound an allowed band. The constructor checks the threshold; callers use getQuery, then
 * isSatisfied for each frame and getMessage on failure.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQuality;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class BrightnessTooLowCheck implements CaptureRule {
  public final double threshold;
  @NotNull
  public final String name;
  @NotNull
  public final FaceQualityQuery query;

  public BrightnessTooLowCheck(double threshold) {
    this.threshold = threshold;
    double value = this.threshold;
    // The threshold is checked against the 0 to 1 interval with DoubleRangeValidator while the
    // object is built.
    DoubleRangeValidator.checkInInterval(value, new IntervalDouble(0.0D, 1.0D));
    this.name = "BRIGHTNESS_TOO_LOW";
    Set mandatoryFaceChecks = SetsKt.setOf("FACE_OUT_OF_BOUNDS");
    // Only the second of the seven FaceImageQualityQuery flags is set, so this rule asks for the
    // same data as BrightnessTooHighCheck.
    this.query = new FaceQualityQuery(new FaceImageQualityQuery(false, true, false, false, false, false, false));
  }

  @Override
  public boolean isSatisfied(@NotNull FaceAutoCaptureFrameParameters parameters) {
    FaceAttribute brightness;
    boolean satisfied;
    // A missing face, face quality, image quality or brightness attribute gives false. Otherwise
    // the lower bound is inclusive: with a threshold of 0.2, a score of 0.2 passes and 0.19 fails.
    evaluation: {
      FaceDetector.Face face = parameters.face;
      if (face != null) {
        FaceQuality faceQuality = face.getFaceQuality();
        if (faceQuality != null) {
          FaceImageQuality imageQuality = faceQuality.getImageQuality();
          if (imageQuality != null) {
            brightness = imageQuality.getBrightness();
            if (brightness != null) {
              double score = brightness.getScore();
              if (score >= this.threshold) {
                satisfied = true;
                break evaluation;
              }
            }

            satisfied = false;
            return satisfied;
          }
        }
      }

      satisfied = false;
    }

    return satisfied;
  }

  @NotNull
  @Override
  public String getMessage() {
    return this.name;
  }

  @NotNull
  @Override
  public FaceQualityQuery getQuery() {
    return this.query;
  }
}
