/*
 * Capture rule that passes a frame only when the face's sharpness score reaches a threshold in the
 * range 0.0 to 1.0. It reports SHARPNESS_TOO_LOW and supplies a quality query whose image quality
 * part is built with its single flag on.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;

import kotlin.collections.SetsKt;

public final class SharpnessTooLowRule implements CaptureRule {
    public final double threshold;
    public final String reasonCode = FaceQualityIssue.SHARPNESS_TOO_LOW.name();
    public final FaceQualityQuery query;

    public SharpnessTooLowRule(double threshold) {
        this.threshold = threshold;
        // Rejects a threshold outside the interval 0.0 to 1.0.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));
        SetsKt.setOf("FACE_OUT_OF_BOUNDS");

        // The query sets only the first image quality flag; isSatisfied reads only the sharpness
        // score.
        query = new FaceQualityQuery(new FaceImageQualityQuery(true));
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // A missing face, quality, image quality or sharpness fails the rule. With threshold 0.4,
        // a score of 0.4 passes and 0.39 fails.
        return face != null
                && face.getFaceQuality() != null && face.getFaceQuality().getImageQuality() != null
                && face.getFaceQuality().getImageQuality().getSharpness() != null
                && face.getFaceQuality().getImageQuality().getSharpness().getScore() >= threshold;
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
