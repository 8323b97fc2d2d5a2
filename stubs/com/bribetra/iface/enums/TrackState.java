package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): where a track stands after the
 * last frame.
 */
public enum TrackState {
    CLEAN,
    TRACKED,
    LOST
}
