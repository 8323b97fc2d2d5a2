/*
 * A capture rule that requests yaw evaluation and holds when the face's yaw angle does not exceed
 * a configured maximum, with YAW_TOO_RIGHT as its message.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.FloatRangeValidator;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPose;
import com.bribetra.dot.face.quality.HeadPoseAttribute;
import com.bribetra.dot.face.quality.HeadPoseQuery;


public final class YawTooRightCondition implements CaptureRule {
    public final float maxYaw;
    public final String label;
    public final FaceQualityQuery galleryRequestQuality;

    /**
     * maxYaw is checked to lie within -90 to 90; the head pose query sets only its middle flag,
     * yaw, matching the roll, yaw, pitch order used when queries are merged.
     */
    public YawTooRightCondition(float maxYaw) {
        this.maxYaw = maxYaw;
        FloatRangeValidator.checkInInterval(maxYaw, new IntervalFloat(-90.0f, 90.0f));
        this.label = "YAW_TOO_RIGHT";
        this.galleryRequestQuality = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(false, true, false));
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
     * A missing face, quality, head pose or yaw gives false. Example: with maxYaw 10, angles 5 and
     * 10 pass and 15 fails.
     */
    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frameParams) {
        FaceDetector.Face face = frameParams.face;
        boolean satisfied = false;
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                HeadPose headPose = faceQuality.getHeadPose();
                if (headPose != null) {
                    HeadPoseAttribute yaw = headPose.getYaw();
                    if (yaw != null && yaw.getAngle() <= this.maxYaw) {
                        satisfied = true;
                    }
                }
            }
        }
        return satisfied;
    }
}
