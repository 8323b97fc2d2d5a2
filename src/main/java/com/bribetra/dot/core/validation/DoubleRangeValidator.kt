/*
 * Rejects a Double outside a closed interval with IllegalArgumentException; both ends pass, and
 * NaN fails the first comparison.
 */
package com.bribetra.dot.core.validation

object DoubleRangeValidator {
    @JvmStatic
    fun checkInInterval(value: Double, interval: IntervalDouble) {
        require(value >= interval.min) { "'value' must be in interval [${interval.min}, ${interval.max}]" }
        require(value <= interval.max) { "'value' must be in interval [${interval.min}, ${interval.max}]" }
    }
}
