package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): which of a track's detections is
 * asked for.
 */
public enum TrackDetectionSelection {
    LAST
}
