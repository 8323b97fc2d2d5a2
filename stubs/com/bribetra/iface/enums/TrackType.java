package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): what a track follows.
 */
public enum TrackType {
    FACE
}
