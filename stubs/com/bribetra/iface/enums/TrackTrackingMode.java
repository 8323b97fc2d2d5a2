package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): the tracker's mode; with
 * LIVENESS_DOT it follows the gaze to the dot positions.
 */
public enum TrackTrackingMode {
    LIVENESS_DOT
}
