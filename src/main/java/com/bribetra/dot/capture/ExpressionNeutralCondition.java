/*
 * Capture rule that passes when the face's neutral-expression score is at or below a threshold
 * between 0 and 1. It asks the quality pipeline for image quality, head pose, wearables and an
 * expression query with the eye sub-query. It then reads the neutral attribute through the face,
 * its quality and its expression.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.Expression;
import com.bribetra.dot.face.quality.ExpressionQuery;
import com.bribetra.dot.face.quality.EyesExpressionQuery;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.WearablesQuery;


public final class ExpressionNeutralCondition implements CaptureRule {

    public final FaceQualityQuery query;

    public final String reason;

    public final double threshold;

    public ExpressionNeutralCondition(
            double threshold) {

        this.threshold = threshold;
        // Rejects a threshold outside 0 to 1 when the rule is built, so isSatisfied can compare
        // scores directly.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0d, 1.0d));
        this.reason = "EXPRESSION_NEUTRAL_TOO_HIGH";
        this.query = new FaceQualityQuery(
                new FaceImageQualityQuery(),
                new HeadPoseQuery(),
                new WearablesQuery(),
                new ExpressionQuery(new EyesExpressionQuery(), false, true));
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
        FaceQuality faceQuality;
        Expression expression;
        FaceDetector.Face face = params.face;

        FaceAttribute faceAttribute = null;

        if (face != null) {
            faceQuality = face.getFaceQuality();

        } else {
            faceQuality = null;
        }

        if (faceQuality != null) {
            expression = faceQuality.getExpression();

        } else {
            expression = null;
        }

        // The neutral attribute is read only when every earlier link in the chain exists;
        // otherwise faceAttribute stays null.
        if (expression != null) {
            faceAttribute = expression.neutral;

        }

        // Any missing link in face, quality, expression or neutral attribute fails the rule. At
        // threshold 0.5, a score of 0.3 passes and 0.7 fails.
        return faceAttribute != null && faceAttribute.getScore() <= this.threshold;
    }
}
