/*
 * Measures the milliseconds since start, using a clock that can be injected.
 */
package com.bribetra.dot.core.telemetry

internal class DurationTracker(private val currentTimeMillisProvider: () -> Long = CurrentTimeMillisProvider) {
    private var startTime = 0L

    fun start() {
        startTime = currentTimeMillisProvider()
    }

    fun elapsedMillis(): Long {
        // A zero start time means start was never called, so this throws IllegalStateException.
        check(startTime > 0) { "duration tracker is not stared" }
        return currentTimeMillisProvider() - startTime
    }
}
