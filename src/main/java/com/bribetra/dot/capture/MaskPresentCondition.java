/*
 * A capture rule that requests mask evaluation through its wearables query and holds when the
 * face's mask score is no higher than a configured maximum. Its query feeds the quality
 * evaluation, and isSatisfied reads the resulting score from the frame.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.Wearables;
import com.bribetra.dot.face.quality.WearablesQuery;


public final class MaskPresentCondition implements CaptureRule {
    public final double maxScore;
    public final String label;
    public final FaceQualityQuery galleryRequestQuality;

    /**
     * maxScore is assigned and then checked to lie within 0 to 1.
     */
    public MaskPresentCondition(double maxScore) {
        this.maxScore = maxScore;
        DoubleRangeValidator.checkInInterval(maxScore, new IntervalDouble(0.0d, 1.0d));
        this.label = "MASK_PRESENT";
        this.galleryRequestQuality = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(), new WearablesQuery(false, true));
    }

    @Override
    public final String getMessage() {
        return this.label;
    }

    @Override
    public final FaceQualityQuery getQuery() {
        return this.galleryRequestQuality;
    }

    /**
     * Any missing link, from face to quality to wearables to mask, yields false. Example: with
     * maxScore 0.3, a score of 0.2 passes, 0.3 passes and 0.4 does not.
     */
    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frameParams) {
        FaceDetector.Face face = frameParams.face;
        boolean satisfied = false;
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                Wearables wearables = faceQuality.getWearables();
                if (wearables != null) {
                    FaceAttribute mask = wearables.getMask();
                    if (mask != null && mask.getScore() <= this.maxScore) {
                        satisfied = true;
                    }
                }
            }
        }
        return satisfied;
    }
}
