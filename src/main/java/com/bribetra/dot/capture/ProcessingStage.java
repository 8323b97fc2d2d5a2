package com.bribetra.dot.capture;

/**
 * Stages of a frame's processing that PerformanceTracer marks.
 */
public enum ProcessingStage {
    DETECTION
}
