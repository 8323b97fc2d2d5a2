/*
 * Capture rule that passes only when both eye scores reach a threshold between 0 and 1. It
 * requests an expression query with both eye flags set. It then walks face, quality, expression
 * and eyes, failing on any missing link.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.Expression;
import com.bribetra.dot.face.quality.ExpressionQuery;
import com.bribetra.dot.face.quality.EyesExpression;
import com.bribetra.dot.face.quality.EyesExpressionQuery;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.WearablesQuery;


public final class EyesTooClosedCondition implements CaptureRule {
    public final FaceQualityQuery query;
    public final String reason;
    public final double threshold;

    public EyesTooClosedCondition(double threshold) {
        this.threshold = threshold;
        // Rejects a threshold outside 0 to 1 at construction.
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0.0d, 1.0d));
        this.reason = "EYES_TOO_CLOSED";
        this.query = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(), new WearablesQuery(), new ExpressionQuery(new EyesExpressionQuery(true, true)));
    }

    @Override // com.bribetra.dot.capture.CaptureRule
    public FaceQualityQuery getQuery() {
        return this.query;
    }

    @Override // com.bribetra.dot.capture.CaptureRule
    public String getMessage() {
        return this.reason;
    }

    @Override // com.bribetra.dot.capture.CaptureRule
    public boolean isSatisfied(FaceAutoCaptureFrameParameters faceAutoCaptureFrameParameters) {
        FaceQuality faceQuality;
        Expression expression;
        EyesExpression eyes;
        FaceDetector.Face face = faceAutoCaptureFrameParameters.face;
        FaceAttribute faceAttribute = null;
        // Chain of null checks; if face, quality, expression or eyes is null, control skips to the
        // final return false.
        if (!(face == null || (faceQuality = face.getFaceQuality()) == null || (expression = faceQuality.getExpression()) == null || (eyes = expression.getEyes()) == null)) {
            FaceAttribute leftEye = eyes.getLeftEye();
            // A missing left eye fails at once, before the right eye is looked at.
            if (leftEye == null) {
                return false;
            }
            double score = leftEye.getScore();
            FaceAttribute rightEye = eyes.getRightEye();
            if (rightEye != null) {
                faceAttribute = rightEye;
            }
            // The lower of the two eye scores decides. At threshold 0.6, left 0.9 and right 0.5
            // give a minimum of 0.5, which fails.
            return faceAttribute != null && Math.min(score, faceAttribute.getScore()) >= this.threshold;
        }
        return false;
    }
}
