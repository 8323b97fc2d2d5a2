/*
 * Float range; construction fails when min is not strictly below max.
 */
package com.bribetra.dot.core.validation

import java.io.Serializable

data class IntervalFloat(val min: Float, val max: Float): Serializable {
    init {
        require(this.min < this.max) { "'min' must be less than 'max'" }
    }
}
