/*
 * Capture rule that passes while the device pitch from the tilt angles stays at or below a maximum
 * between 0 and 90 degrees. Its quality query is a default FaceQualityQuery.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.geometry.TiltAngles;
import com.bribetra.dot.core.validation.FloatRangeValidator;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.quality.FaceQualityQuery;


public final class DevicePitchTooHighRule implements CaptureRule {
    public final float maxPitch;

    public final String message;

    public final FaceQualityQuery query;

    public DevicePitchTooHighRule(float maxAngle) {
        super();

        this.maxPitch = maxAngle;

        // The field is already assigned at this point; an angle outside 0 to 90 makes construction
        // fail here.
        FloatRangeValidator.checkInInterval(maxAngle, new IntervalFloat(0.0f, 90.0f));

        this.message = "DEVICE_PITCH_TOO_HIGH";
        this.query = new FaceQualityQuery();
    }

    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frame) {
        TiltAngles tiltAngles = frame.deviceTiltAngles;

        // A frame without tilt angles passes, so missing sensor data does not block capture. With
        // a maximum of 20, a pitch of 20 passes and a pitch of 25 fails.
        return tiltAngles == null || (double) tiltAngles.getPitch() <= (double) this.maxPitch;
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
