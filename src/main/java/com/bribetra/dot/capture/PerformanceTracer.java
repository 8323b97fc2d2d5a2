package com.bribetra.dot.capture;

import com.bribetra.dot.core.Logger2;

/**
 * Marks in the SDK's debug log the processing stage a frame has reached.
 */
public final class PerformanceTracer {
    private static final String TAG = "PerformanceTracer";

    private PerformanceTracer() {
    }

    public static void mark(ProcessingStage stage) {
        Logger2.debug(TAG, "Stage reached: " + stage);
    }
}
