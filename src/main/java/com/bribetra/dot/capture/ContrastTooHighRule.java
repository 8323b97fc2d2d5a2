/*
 * Capture rule that passes a frame only when the face's image contrast score is at or below a
 * threshold in the range 0.0 to 1.0. It reports CONTRAST_TOO_HIGH as its message and supplies a
 * quality query with only the image quality's third flag on.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;

import kotlin.collections.SetsKt;

public final class ContrastTooHighRule implements CaptureRule {
    public final double threshold;
    public final String reasonCode = FaceQualityIssue.CONTRAST_TOO_HIGH.name();
    public final FaceQualityQuery query;

    public ContrastTooHighRule(double threshold) {
        this.threshold = threshold;
        // Rejects a threshold outside the interval 0.0 to 1.0 through DoubleRangeValidator.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));
        SetsKt.setOf("FACE_OUT_OF_BOUNDS");

        query = new FaceQualityQuery(new FaceImageQualityQuery(false, false, true));
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // Any missing face, quality, image quality or contrast fails the rule. With threshold 0.7,
        // a score of 0.7 passes and 0.71 fails.
        return face != null
                && face.getFaceQuality() != null && face.getFaceQuality().getImageQuality() != null
                && face.getFaceQuality().getImageQuality().getContrast() != null
                && face.getFaceQuality().getImageQuality().getContrast().getScore() <= threshold;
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
