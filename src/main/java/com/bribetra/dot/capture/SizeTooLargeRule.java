/*
 * Capture rule that passes a frame only when the face's size relative to the image's shorter side
 * is at or below a maximum ratio. It reports SIZE_TOO_LARGE and uses a default quality query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class SizeTooLargeRule implements CaptureRule {
    public final double maxSizeRatio;

    public final String reasonCode = FaceQualityIssue.SIZE_TOO_LARGE.name();
    public final FaceQualityQuery query;

    public SizeTooLargeRule(double maxSizeRatio) {
        this.maxSizeRatio = maxSizeRatio;
        // Written as a negated comparison so that NaN, as well as any negative ratio, is rejected.
        if (!(maxSizeRatio >= 0.0)) {
            throw new IllegalArgumentException("'value' must be greater than or equal to '0.0'");
        }
        query = new FaceQualityQuery();
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // No face or position fails the rule. With maxSizeRatio 0.3, a ratio of 0.3 passes and
        // 0.31 fails.
        return face != null
                && face.getPosition() != null && face.getPosition().getSizeToImageShorterSideRatio() <= maxSizeRatio;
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
