/*
 * Capture rule that passes a frame only when a box of twice the face's size ratio on each side of
 * its centre stays strictly inside a fixed 0.05 margin. It reports FACE_OUT_OF_BOUNDS and uses a
 * default quality query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class FaceOutOfBoundsRule implements CaptureRule {
    /**
     * The margin is fixed, so the validation in the constructor always sees 0.05.
     */
    public final double threshold = 0.05;

    public final String reasonCode = FaceQualityIssue.FACE_OUT_OF_BOUNDS.name();
    public final FaceQualityQuery query;

    public FaceOutOfBoundsRule() {
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));
        query = new FaceQualityQuery();
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        if (face != null && face.getPosition() != null) {
            // Each edge lies two size ratios from the centre. A centre of (0.5, 0.5) with ratio
            // 0.1 gives edges at 0.3 and 0.7, all inside and passing. A ratio of 0.25 gives 0.0
            // and 1.0, which fails.
            final double leftX = face.getPosition().getCenter().getX() - face.getPosition().getSizeToImageShorterSideRatio() * 2.0;
            final double topY = face.getPosition().getCenter().getY() - face.getPosition().getSizeToImageShorterSideRatio() * 2.0;
            final double rightX = face.getPosition().getCenter().getX() + face.getPosition().getSizeToImageShorterSideRatio() * 2.0;
            final double bottomY = face.getPosition().getCenter().getY() + face.getPosition().getSizeToImageShorterSideRatio() * 2.0;

            return isWithinBounds(leftX) && isWithinBounds(topY) && isWithinBounds(rightX) && isWithinBounds(bottomY);
        }
        // A missing face or position fails the rule.
        return false;
    }

    public boolean isWithinBounds(double coordinate) {
        // Bounds are strict: a coordinate of exactly 0.05 or 0.95 is out.
        return !(coordinate <= threshold) && !(coordinate >= 1 - threshold);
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
