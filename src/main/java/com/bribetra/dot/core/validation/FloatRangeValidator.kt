/*
 * Float counterpart of the Double check: closed bounds pass, anything outside or NaN throws
 * IllegalArgumentException.
 */
package com.bribetra.dot.core.validation

object FloatRangeValidator {
    @JvmStatic
    fun checkInInterval(value: Float, interval: IntervalFloat) {
        require(value >= interval.min) { "'value' must be in interval [${interval.min}, ${interval.max}]" }
        require(value <= interval.max) { "'value' must be in interval [${interval.min}, ${interval.max}]" }
    }
}
