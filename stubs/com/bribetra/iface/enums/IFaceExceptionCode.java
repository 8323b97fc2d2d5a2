package com.bribetra.iface.enums;

/**
 * Stand-in for the maker's native face engine (not served here): what an engine failure is about.
 */
public enum IFaceExceptionCode {
    INVALID_LICENSE,
    NOT_INITIALIZED,
    VERIFICATION_VERSION,
    VERIFICATION_INCOMPATIBLE,
    VERIFICATION_CORRUPTED
}
