/*
 * Capture rule that passes only when the mouth score is at or above the configured minimum. A
 * missing face, quality, expression or mouth result makes it fail. Its message is MOUTH_TOO_OPEN,
 * and its query is what CaptureSessionFactory merges into the detection query.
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


public final class MouthOpenRule implements CaptureRule {
    /**
     * Lowest mouth score still accepted.
     */
    public final double threshold;
    public final String identifier;
    public final FaceQualityQuery query;

    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frameParameters) {
        FaceDetector.Face face = frameParameters.face;
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                Expression expression = faceQuality.getExpression();
                if (expression != null) {
                    FaceAttribute mouth = expression.getMouth();
                    if (mouth != null) {
                        // Example: with a minimum of 0.5, a score of 0.7 passes and 0.3 fails.
                        return mouth.getScore() >= this.threshold;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String getMessage() { return identifier; }

    @Override
    public final FaceQualityQuery getQuery() { return query; }

    public MouthOpenRule(double minMouthStatusScore) {
        this.threshold = minMouthStatusScore;
        // Minimums outside the interval 0 to 1 are rejected by the range validator.
        DoubleRangeValidator.checkInInterval(minMouthStatusScore, new IntervalDouble(0.0, 1.0));
        this.identifier = "MOUTH_TOO_OPEN";
        // The query includes an expression query, because isSatisfied reads the mouth score from
        // the expression result.
        this.query = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(), new WearablesQuery(), new ExpressionQuery(new EyesExpressionQuery(), true));
    }
}
