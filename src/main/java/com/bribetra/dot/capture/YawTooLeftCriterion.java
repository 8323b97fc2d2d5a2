/*
 * Capture rule that passes when the face's yaw angle is at least minAngle, and reports
 * YAW_TOO_LEFT as its message. Its quality query asks for head pose with only the middle
 * HeadPoseQuery flag set. isSatisfied reads the yaw from the frame's face quality.
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;

import com.bribetra.dot.core.validation.FloatRangeValidator;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPose;
import com.bribetra.dot.face.quality.HeadPoseAttribute;
import com.bribetra.dot.face.quality.HeadPoseQuery;


public final class YawTooLeftCriterion implements CaptureRule {
    public final float minAngle;

    @NonNull
    @Override
    public FaceQualityQuery getQuery() {
        return query;
    }

    @NonNull
    public final FaceQualityQuery query;

    @NonNull
    public final String reasonCode;


    public YawTooLeftCriterion(float minAngle) {
        this.minAngle = minAngle;
        // minAngle is checked against -90..90, after the field has already been assigned.
        FloatRangeValidator.checkInInterval(minAngle, new IntervalFloat(-90, 90));

        this.reasonCode = "YAW_TOO_LEFT";
        this.query = new FaceQualityQuery(new FaceImageQualityQuery(),
                new HeadPoseQuery(false, true, false));

    }

    @Override
    public boolean isSatisfied(FaceAutoCaptureFrameParameters frame) {
        FaceDetector.Face face = frame.face;
        boolean satisfied = false;
        // Any missing link among face, quality, head pose or yaw makes the rule fail. Example with
        // minAngle -12: a yaw of -15 fails, while a yaw of -12 or 5 passes.
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                HeadPose headPose = faceQuality.getHeadPose();
                if (headPose != null) {
                    HeadPoseAttribute yaw = headPose.getYaw();
                    if (yaw != null && yaw.getAngle() >= this.minAngle) {
                        satisfied = true;
                    }
                }
            }
        }
        return satisfied;
    }

    @NonNull
    @Override
    public String getMessage() {
        return this.reasonCode;
    }


}
