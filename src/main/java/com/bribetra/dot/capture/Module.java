/*
 * Face modules that can be activated; the two detection entries decide the detector speed mode.
 */
package com.bribetra.dot.capture;

public enum Module {

    BACKGROUND_UNIFORMITY,

    DETECTION_BALANCED,

    DETECTION_FAST,

    EXPRESSION_NEUTRAL,

    EYE_GAZE_LIVENESS,

    PASSIVE_LIVENESS,

    VERIFICATION
}
