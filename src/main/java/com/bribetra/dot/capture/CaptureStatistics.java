/*
 * Immutable holder of capture statistics (frame count, duration in milliseconds, frames per second
 * and the face-presence discontinuity intervals), with a multi-line toString meant for logging.
 */
package com.bribetra.dot.capture;

import java.util.ArrayList;

public final class CaptureStatistics {

    public final long durationMillis;

    public final double fps;

    /**
     * Raw list stored by reference as given to the constructor, so changes the caller makes to it
     * afterwards show up here.
     */
    public final ArrayList facePresenceDiscontinuityIntervals;

    public final int frameCount;

    public CaptureStatistics(
            int frameCount,
            long durationMillis,
            double fps,
            ArrayList facePresenceDiscontinuityIntervals) {

        this.frameCount = frameCount;
        this.durationMillis = durationMillis;
        this.fps = fps;
        this.facePresenceDiscontinuityIntervals = facePresenceDiscontinuityIntervals;
    }

    
    @Override
    public String toString() {
        return "Statistics{\n" +
                "frameCount=" + frameCount + ",\n" +
                "durationMillis=" + durationMillis + ",\n" +
                "fps=" + fps + ",\n" +
                "facePresenceDiscontinuityIntervals=" + facePresenceDiscontinuityIntervals + ",\n" +
                "}";
    }
}
