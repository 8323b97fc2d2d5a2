/*
 * Capture rule that passes when one minus the shadow score is at most a threshold between 0 and 1.
 * It requests image quality with a single flag enabled and reads the shadow attribute through
 * face, quality and image quality.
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


public final class ShadowCondition implements CaptureRule {

    public final FaceQualityQuery query;

    public final String reason;

    public final double threshold;

    public ShadowCondition(
            double threshold) {

        this.threshold = threshold;
        // Rejects a threshold outside 0 to 1 at construction.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0d, 1.0d));
        this.reason = "SHADOW_TOO_HIGH";
        this.query = new FaceQualityQuery(
                new FaceImageQualityQuery(false, false, false, false, true, false, false));
    }

    
    @Override
    public FaceQualityQuery getQuery() {
        return this.query;
    }

    
    @Override
    public String getMessage() {
        return this.reason;
    }

    
    @Override
    public boolean isSatisfied(
            FaceAutoCaptureFrameParameters params) {
        FaceImageQuality faceImageQuality;
        FaceDetector.Face face = params.face;

        FaceAttribute faceAttribute = null;
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                faceImageQuality = faceQuality.getImageQuality();

            } else {
                faceImageQuality = null;
            }

        } else {
            faceImageQuality = null;
        }

        if (faceImageQuality != null) {
            faceAttribute = faceImageQuality.getShadow();
        }

        // A missing face, quality, image quality or shadow fails. A score of 0.8 gives 0.2, which
        // passes at threshold 0.3; a score of 0.6 gives 0.4, which fails.
        return faceAttribute != null && 1.0d - faceAttribute.getScore() <= this.threshold;
    }
}
