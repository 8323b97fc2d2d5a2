package com.bribetra.dot.capture;

import java.util.ArrayList;

// Records an interval for each run from a face being detected until it is no longer detected.
public final class PhaseTracker {
    public final ArrayList segments = new ArrayList();
    public int frameCount = 0;
    public Long firstTimestamp = null;
    public Long lastTimestamp = null;
    public Integer segmentStart = null;
    public Long segmentStartTime = null;

    public PhaseTracker() {}

    /**
     * Call once per frame, in timestamp order. A segment closes only on a frame without a face, so
     * a segment still open when frames stop is never recorded. Example: face first seen at frame 3
     * and gone at frame 8 records 5 frames.
     */
    public final void update(long timestampMs, boolean faceDetected, boolean critical) {
        frameCount++;
        if (firstTimestamp == null) {
            firstTimestamp = timestampMs;
        }
        lastTimestamp = timestampMs;

        if (segmentStart == null && faceDetected) {
            // Face detected: start new segment
            segmentStart = frameCount;
            segmentStartTime = timestampMs;
        } else if (segmentStart != null && !faceDetected) {
            // Face absent: close current segment
            int framesSinceSegmentStart = frameCount - segmentStart.intValue();
            long timeSinceSegmentStart = timestampMs - segmentStartTime;
            FacePresenceDiscontinuityInterval segment = new FacePresenceDiscontinuityInterval(framesSinceSegmentStart, timeSinceSegmentStart, critical);
            segments.add(segment);
            segmentStart = null;
            segmentStartTime = null;
        }
    }
}
