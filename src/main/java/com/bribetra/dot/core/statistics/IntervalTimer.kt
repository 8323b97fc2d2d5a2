/*
 * Measures the time between successive recorded timestamps, using the latest recorded value and
 * the value saved at the last measure.
 */
package com.bribetra.dot.core.statistics

class IntervalTimer : IntervalRecorder {

    private var previousTimestamp: Long? = null
    private var currentTimestamp: Long? = null

    private fun setCurrentTimestamp(timestampMillis: Long) {
        currentTimestamp = timestampMillis
    }

    override fun record(timestampMillis: Long) {
        setCurrentTimestamp(timestampMillis)
    }

    private fun setPreviousTimestamp() {
        previousTimestamp = currentTimestamp
    }

    /**
     * Returns the current timestamp minus the one saved at the previous measure, then saves the
     * current one: record(100) then measure gives null, and record(250) then measure gives 150.
     */
    override fun measure(): ElapsedTime = ElapsedTime(
        previousTimestamp?.let {
            currentTimestamp!! - it
        }
    ).also {
        setPreviousTimestamp()
    }
}
