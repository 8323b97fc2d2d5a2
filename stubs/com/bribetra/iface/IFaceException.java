package com.bribetra.iface;

import com.bribetra.iface.enums.IFaceExceptionCode;

/**
 * Stand-in for the maker's native face engine (not served here): an engine failure and its code.
 */
public class IFaceException extends RuntimeException {
    private final IFaceExceptionCode code;

    IFaceException(IFaceExceptionCode code, String message) {
        super(message);
        this.code = code;
    }

    public IFaceExceptionCode getCode() {
        return code;
    }
}
