package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): whether a liveness-dot track has
 * seen enough dot positions.
 */
public enum LivenessState {
    INPROGRESS_NOT_ENOUGH,
    INPROGRESS_ENOUGH,
    FINISHED_ENOUGH
}
