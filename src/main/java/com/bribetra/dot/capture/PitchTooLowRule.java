/*
 * Capture rule that passes only when the detected face's head pitch is at or above a minimum in
 * the range -90 to 90 degrees. A missing face, quality, head pose or pitch makes the frame fail.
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


public final class PitchTooLowRule implements CaptureRule {
    public final float minPitch;

    public final String message;

    public final FaceQualityQuery query;

    public PitchTooLowRule(float minAngle) {
        super();

        this.minPitch = minAngle;
        // The field is already assigned at this point; an angle outside -90 to 90 makes
        // construction fail.
        FloatRangeValidator.checkInInterval(minAngle, new IntervalFloat(-90.0f, 90.0f));
        this.message = "PITCH_TOO_LOW";
        // The head pose query sets only its third flag; the query has the same shape as the one in
        // PitchTooHighRule.
        this.query = new FaceQualityQuery(
                new FaceImageQualityQuery(),
                new HeadPoseQuery(
                        false,
                        false,
                        true
                )
        );
    }

    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frame) {
        FaceDetector.Face faceDetection = frame.face;

        // Each missing level fails the rule rather than passing it, unlike DevicePitchTooHighRule,
        // which passes when data is missing.
        if (faceDetection == null) {
            return false;
        }

        FaceQuality faceQuality = faceDetection.getFaceQuality();

        if (faceQuality == null) {
            return false;
        }

        HeadPose headPose = faceQuality.getHeadPose();

        if (headPose == null) {
            return false;
        }

        HeadPoseAttribute pitch = headPose.getPitch();

        if (pitch == null) {
            return false;
        }

        // The bound is inclusive: with a minimum of -10, a pitch of -10 passes and -10.5 fails.
        return (double) pitch.getAngle() >= (double) this.minPitch;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final FaceQualityQuery getQuery() {
        return this.query;
    }
}
