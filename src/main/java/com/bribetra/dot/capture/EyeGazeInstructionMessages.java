/*
 * Maps five face quality issues to the Android string resource ids of eye gaze liveness
 * instructions, built once as a static map.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class EyeGazeInstructionMessages {
    /**
     * Only device pitch, a missing face, shadow and the two size issues are covered. Any other
     * issue looks up as null, so eye gaze callers get no instruction for it even where
     * AutoCaptureInstructions has one.
     */
    public static final Map<FaceQualityIssue, Integer> messages = MapsKt.mapOf(
            TuplesKt.to(FaceQualityIssue.DEVICE_PITCH_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_eye_gaze_liveness_instruction_device_pitch_too_high)),
            TuplesKt.to(FaceQualityIssue.FACE_NOT_DETECTED,
                    Integer.valueOf(R.string.dot_face_eye_gaze_liveness_instruction_face_not_detected)),
            TuplesKt.to(FaceQualityIssue.SHADOW_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_eye_gaze_liveness_instruction_shadow_too_high)),
            TuplesKt.to(FaceQualityIssue.SIZE_TOO_LARGE,
                    Integer.valueOf(R.string.dot_face_eye_gaze_liveness_instruction_size_too_large)),
            TuplesKt.to(FaceQualityIssue.SIZE_TOO_SMALL,
                    Integer.valueOf(R.string.dot_face_eye_gaze_liveness_instruction_size_too_small))
    );
}
