package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the detector's speed and accuracy
 * setting.
 */
public enum FacedetSpeedAccuracyMode {
    FAST,
    BALANCED
}
