package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): how a face's crop image is cut.
 */
public enum FaceCropMethodValue {
    FULL_FRONTAL
}
