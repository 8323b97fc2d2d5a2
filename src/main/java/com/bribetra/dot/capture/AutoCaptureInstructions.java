/*
 * Maps each listed face quality issue to the Android string resource id of the instruction shown
 * to the user during face auto capture. The table is one static map, built once when the class
 * initializes, and callers look up an issue to get the message id to resolve. An issue that is not
 * listed gives null from a lookup, so callers must handle a missing instruction.
 * EyeGazeInstructionMessages holds a separate, smaller table that maps some of the same issues to
 * different strings for the eye gaze flow.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * The class is abstract and has only a static member, so it holds the table and is not meant to be
 * instantiated.
 */
public abstract class AutoCaptureInstructions {
    /**
     * There are 23 entries, one per issue, and each value is boxed with Integer.valueOf because
     * the map stores objects. Kotlin's mapOf keeps entries in the order written, so iteration
     * follows this alphabetical listing. If an issue key were listed twice, the later pair would
     * replace the earlier one. For example, messages.get(FaceQualityIssue.YAW_TOO_LEFT) returns
     * the id of the yaw_too_left instruction string. Adding an issue needs a matching R.string
     * resource, or the code will not compile.
     */
    public static final Map<FaceQualityIssue, Integer> messages = MapsKt.mapOf(
            TuplesKt.to(FaceQualityIssue.BACKGROUND_NONUNIFORM,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_background_nonuniform)),
            TuplesKt.to(FaceQualityIssue.BRIGHTNESS_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_brightness_too_high)),
            TuplesKt.to(FaceQualityIssue.BRIGHTNESS_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_brightness_too_low)),
            TuplesKt.to(FaceQualityIssue.CONTRAST_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_contrast_too_high)),
            TuplesKt.to(FaceQualityIssue.CONTRAST_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_contrast_too_low)),
            TuplesKt.to(FaceQualityIssue.DEVICE_PITCH_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_device_pitch_too_high)),
            TuplesKt.to(FaceQualityIssue.EXPRESSION_NEUTRAL_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_high)),
            TuplesKt.to(FaceQualityIssue.EXPRESSION_NEUTRAL_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_expression_neutral_too_low)),
            TuplesKt.to(FaceQualityIssue.EYES_TOO_CLOSED,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_eyes_too_closed)),
            TuplesKt.to(FaceQualityIssue.FACE_NOT_DETECTED,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_face_not_detected)),
            TuplesKt.to(FaceQualityIssue.FACE_OUT_OF_BOUNDS,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_face_out_of_bounds)),
            TuplesKt.to(FaceQualityIssue.GLASSES_PRESENT,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_glasses_present)),
            TuplesKt.to(FaceQualityIssue.MASK_PRESENT,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_mask_present)),
            TuplesKt.to(FaceQualityIssue.MOUTH_TOO_OPEN,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_mouth_too_open)),
            TuplesKt.to(FaceQualityIssue.PITCH_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_pitch_too_high)),
            TuplesKt.to(FaceQualityIssue.PITCH_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_pitch_too_low)),
            TuplesKt.to(FaceQualityIssue.SHADOW_TOO_HIGH,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_shadow_too_high)),
            TuplesKt.to(FaceQualityIssue.SHARPNESS_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_sharpness_too_low)),
            TuplesKt.to(FaceQualityIssue.SIZE_TOO_LARGE,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_size_too_large)),
            TuplesKt.to(FaceQualityIssue.SIZE_TOO_SMALL,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_size_too_small)),
            TuplesKt.to(FaceQualityIssue.UNIQUE_INTENSITY_LEVELS_TOO_LOW,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_unique_intensity_levels_too_low)),
            TuplesKt.to(FaceQualityIssue.YAW_TOO_LEFT,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_yaw_too_left)),
            TuplesKt.to(FaceQualityIssue.YAW_TOO_RIGHT,
                    Integer.valueOf(R.string.dot_face_face_auto_capture_instruction_yaw_too_right))
    );
}
