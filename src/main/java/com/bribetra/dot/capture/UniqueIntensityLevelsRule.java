/*
 * Capture rule that passes a frame only when the face's unique intensity levels score reaches a
 * threshold in the range 0.0 to 1.0. It reports UNIQUE_INTENSITY_LEVELS_TOO_LOW and supplies its
 * own image quality query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class UniqueIntensityLevelsRule implements CaptureRule {
    public final double threshold;
    public final String reasonCode = FaceQualityIssue.UNIQUE_INTENSITY_LEVELS_TOO_LOW.name();
    public final FaceQualityQuery query;

    public UniqueIntensityLevelsRule(double threshold) {
        this.threshold = threshold;
        // Rejects a threshold outside the interval 0.0 to 1.0.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));

        // Only the fourth image quality flag is on; isSatisfied reads only the unique intensity
        // levels score.
        query = new FaceQualityQuery(new FaceImageQualityQuery(false, false, false, true));
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // A missing face, quality, image quality or score fails the rule. With threshold 0.2, a
        // score of 0.2 passes and 0.19 fails.
        return face != null
                && face.getFaceQuality() != null && face.getFaceQuality().getImageQuality() != null
                && face.getFaceQuality().getImageQuality().getUniqueIntensityLevels() != null
                && face.getFaceQuality().getImageQuality().getUniqueIntensityLevels().getScore() >= threshold;
    }

    @Override
    public String getMessage() {
        return reasonCode;
    }

    @Override
    public FaceQualityQuery getQuery() {
        return query;
    }
}
