package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the names of the face handler's
 * and the tracker's parameters; a value is passed as text.
 */
public enum Parameter {
    FACE_CROP_METHOD,
    FACE_DET_MAX_IMAGE_SIZE,
    FACEDET_SPEED_ACCURACY_MODE,
    FACETMPLEXT_SPEED_ACCURACY_MODE,
    MIN_BG_RATIO,
    FACEDET_CONFIDENCE_THRESHOLD,
    TRACK_MIN_OBJECT_SIZE,
    TRACK_MAX_OBJECT_SIZE,
    TRACK_DISCOVERY_FREQUENCE_MS,
    TRACK_DEEP_TRACK,
    TRACK_TRACKING_MODE,
    TRACK_MIN_DOT_POSITION_COUNT
}
