/*
 * Capture rule that passes a frame only when the detected face's image-quality contrast score
 * reaches a threshold between 0 and 1. Otherwise it reports the reason code CONTRAST_TOO_LOW. Its
 * query sets one of the seven image-quality flags. FailedReasonCollector calls isSatisfied, then
 * getMessage for any frame that fails.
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

import kotlin.collections.SetsKt;

public final class ContrastScoreCheck
        implements CaptureRule {
    public final double threshold;

    public final String reasonCode = "CONTRAST_TOO_LOW";

    public final FaceQualityQuery query;

    public ContrastScoreCheck(double threshold) {
        this.threshold = threshold;
        DoubleRangeValidator.checkInInterval(threshold, new IntervalDouble(0d, 1d));
        SetsKt.setOf("FACE_OUT_OF_BOUNDS");
        FaceImageQualityQuery faceImageQualityQuery = new FaceImageQualityQuery(
                false, false, true, false,
                false, false, false);

        FaceQualityQuery receiver = new FaceQualityQuery(faceImageQualityQuery);
        this.query = receiver;
    }

    @Override
    public FaceQualityQuery getQuery() {
        return this.query;
    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters input) {
        FaceAttribute contrast;
        FaceDetector.Face face = input.face;
        boolean contrastSatisfied = false;
        if (face != null) {
            FaceQuality fq = face.getFaceQuality();
            if (fq != null) {
                FaceImageQuality q = fq.getImageQuality();
                // Any missing link, from no face up to no contrast attribute, leaves the result
                // false, so a frame without quality data fails this rule.
                if (q != null && (contrast = q.getContrast()) != null) {
                    // The comparison is inclusive: with a threshold of 0.5, a score of 0.5 passes
                    // and 0.49 fails.
                    contrastSatisfied = contrast.getScore() >= this.threshold;
                }
            }
        }
        return contrastSatisfied;
    }

    @Override
    public String getMessage() {
        return this.reasonCode;
    }
}
