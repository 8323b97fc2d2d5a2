/*
 * Capture rule that passes a frame only when the face's neutral expression score reaches a
 * threshold in the range 0.0 to 1.0, reporting EXPRESSION_NEUTRAL_TOO_LOW otherwise. Its quality
 * query combines default image quality, head pose and wearables queries with an expression query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.ExpressionQuery;
import com.bribetra.dot.face.quality.EyesExpressionQuery;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.WearablesQuery;


public final class ExpressionNeutralTooLowRule implements CaptureRule {
    public final double threshold;
    public final String reasonCode = FaceQualityIssue.EXPRESSION_NEUTRAL_TOO_LOW.name();
    public final FaceQualityQuery query;

    public ExpressionNeutralTooLowRule(double threshold) {
        this.threshold = threshold;
        // Rejects a threshold outside the interval 0.0 to 1.0.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0, 1.0));

        // The expression query wraps a default eyes query with its first flag off and its second
        // flag on; isSatisfied reads only the neutral score.
        final ExpressionQuery expressionQuery = new ExpressionQuery(new EyesExpressionQuery(), false, true);
        query = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(), new WearablesQuery(), expressionQuery);
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        final FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        // A missing face, quality, expression or neutral score fails the rule. With threshold 0.5,
        // a score of 0.5 passes and 0.49 fails.
        return face != null
                && face.getFaceQuality() != null && face.getFaceQuality().getExpression() != null
                && face.getFaceQuality().getExpression().neutral != null
                && face.getFaceQuality().getExpression().neutral.getScore() >= threshold;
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
