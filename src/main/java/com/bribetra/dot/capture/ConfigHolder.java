/*
 * Holds one FaceCaptureStateMachine reference that is fixed at construction.
 */
package com.bribetra.dot.capture;

public final class ConfigHolder {
    public final FaceCaptureStateMachine config;

    public ConfigHolder(FaceCaptureStateMachine faceCaptureStateMachine) {
        this.config = faceCaptureStateMachine;
    }
}
