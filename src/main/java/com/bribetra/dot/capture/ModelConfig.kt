/*
 * Serializable pairing of a MatchThreshold with a Double threshold, defaulting to 0.25.
 */
package com.bribetra.dot.capture

import java.io.Serializable

data class ModelConfig(@JvmField val model: MatchThreshold = MatchThreshold(),
                       @JvmField val threshold: Double = 0.25): Serializable {

    override fun toString(): String = ""
}
