package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the template extractor's speed
 * and accuracy setting.
 */
public enum FaceTemplateExtractionSpeedAccuracyMode {
    FAST
}
