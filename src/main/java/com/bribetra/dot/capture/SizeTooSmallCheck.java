/*
 * Capture rule that passes only when the face's size relative to the image's shorter side reaches
 * a non-negative minimum. Otherwise it reports SIZE_TOO_SMALL. Its query is a default
 * FaceQualityQuery.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.autocapture.DetectionPosition;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class SizeTooSmallCheck implements CaptureRule {
    public final String reasonCode = "SIZE_TOO_SMALL";

    public final double minSizeRatio;

    public final FaceQualityQuery query;

    public SizeTooSmallCheck(double minSizeRatio) {
        this.minSizeRatio = minSizeRatio;
        // The negated comparison also rejects NaN, because NaN fails every comparison.
        if (!(minSizeRatio >= 0.0)) {
            throw new IllegalArgumentException("'value' must be greater than or equal to '0.0'");
        }
        FaceQualityQuery receiver = new FaceQualityQuery();
        this.query = receiver;
    }

    @Override
    public FaceQualityQuery getQuery() {
        return this.query;
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters input) {
        DetectionPosition pos;
        boolean satisfied = false;

        FaceDetector.Face face = input.face;
        if (face != null) {
            pos = face.getPosition();
            if (pos != null) {
                // A frame with no face or no position fails the rule. With a minimum of 0.2, a
                // ratio of exactly 0.2 passes.
                satisfied = pos.getSizeToImageShorterSideRatio() >= this.minSizeRatio;

            }
        }
        return satisfied;
    }

    @Override
    public String getMessage() {
        return this.reasonCode;
    }
}
