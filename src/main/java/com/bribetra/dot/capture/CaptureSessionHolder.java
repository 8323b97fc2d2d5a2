/*
 * Plain holder that keeps one SmileLivenessSession reference for other code.
 */
package com.bribetra.dot.capture;

public final class CaptureSessionHolder {
    public final SmileLivenessSession session;
    public CaptureSessionHolder(SmileLivenessSession session) { this.session = session; }
}
