/*
 * Records timestamps and measures the time that passed between them.
 */
package com.bribetra.dot.core.statistics

interface IntervalRecorder {

    fun record(timestampMillis: Long)
    fun measure(): ElapsedTime
}
