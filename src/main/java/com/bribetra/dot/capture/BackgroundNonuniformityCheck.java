/*
 * Capture rule that passes a frame only when the detected face's background-uniformity score
 * reaches a threshold in the 0 to 1 range. The constructor checks the threshold and fixes the
 * message and the quality query. A caller reads getQuery to learn what to compute, calls
 * isSatisfied for each frame, and uses getMessage to name the rule when it fails.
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

public final class BackgroundNonuniformityCheck implements CaptureRule {
  public final double threshold;
  public final String name;
  public final FaceQualityQuery query;

  public BackgroundNonuniformityCheck(double threshold) {
    this.threshold = threshold;
    double value = this.threshold;
    // The threshold is checked against the 0 to 1 interval with DoubleRangeValidator while the
    // object is built, not on each frame.
    DoubleRangeValidator.checkInInterval(value, new IntervalDouble(0.0D, 1.0D));
    this.name = "BACKGROUND_NONUNIFORM";
    Set mandatoryFaceChecks = SetsKt.emptySet();
    // Only the last of the seven FaceImageQualityQuery flags is set, and getQuery returns this
    // same instance on every call.
    this.query = new FaceQualityQuery(new FaceImageQualityQuery(false, false, false, false, false, false, true));
  }

  @Override
  public boolean isSatisfied(@NotNull FaceAutoCaptureFrameParameters parameters) {
    FaceAttribute backgroundUniformity;
    boolean satisfied;
    // A missing face, face quality, image quality or background-uniformity attribute gives false,
    // and so does a score below the threshold. The comparison is inclusive: with a threshold of
    // 0.6, a score of 0.6 passes and 0.59 fails.
    evaluation: {
      FaceDetector.Face face = parameters.face;
      if (face != null) {
        FaceQuality faceQuality = face.getFaceQuality();
        if (faceQuality != null) {
          FaceImageQuality imageQuality = faceQuality.getImageQuality();
          if (imageQuality != null) {
            backgroundUniformity = imageQuality.getBackgroundUniformity();
            if (backgroundUniformity != null) {
              double score = backgroundUniformity.getScore();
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
