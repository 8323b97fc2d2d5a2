/*
 * Capture rule that passes a frame when a face was found with confidence at or above a threshold
 * in the range 0.0 to 1.0. It reports FACE_NOT_DETECTED and uses a default quality query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class FaceNotDetectedRule implements CaptureRule {
    public final double threshold;
    public final String reasonCode = FaceQualityIssue.FACE_NOT_DETECTED.name();
    public final FaceQualityQuery query;

    public FaceNotDetectedRule(double threshold) {
        this.threshold = threshold;
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));
        query = new FaceQualityQuery();
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // No face fails the rule. With threshold 0.6, a confidence of 0.6 passes and 0.59 fails.
        return face != null && face.getConfidence() >= threshold;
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
