package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the attributes a detected face
 * reports (scores in -10000..10000, the confidence in 0..100, angles in degrees, the eye distance
 * in pixels).
 */
public enum FaceAttributeId {
    BACKGROUND_UNIFORMITY,
    BRIGHTNESS,
    CONTRAST,
    EXPRESSION_NEUTRAL,
    EYE_DISTANCE,
    EYE_STATUS_L,
    EYE_STATUS_R,
    FACE_CONFIDENCE,
    GLASS_STATUS,
    MASK,
    MOUTH_STATUS,
    PASSIVE_LIVENESS_NEARBY,
    PITCH_ANGLE,
    ROLL_ANGLE,
    SHADOW,
    SHARPNESS,
    SPECULARITY,
    UNIQUE_INTENSITY_LEVELS,
    YAW_ANGLE
}
