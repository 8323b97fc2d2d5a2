package com.bribetra.dot.face.quality

/**
 * Query information for detection of {@link Wearables}.
 *
 * @property evaluateGlasses true if glasses attributes should be evaluated in {@link Wearables}
 * @property evaluateMask true if mask probability should be evaluated in {@link Wearables}
 */

data class WearablesQuery @JvmOverloads constructor(val evaluateGlasses: Boolean = false, val evaluateMask: Boolean = false){

    @Suppress("DEPRECATION")
    @Deprecated("Use WearablesQuery constructor instead.")
    class Builder{
        /**
         * Both flags start false; an attribute that is never checked stays unevaluated.
         */
        private var glasses = false
        private var mask = false

        /**
         * Repeat calls change nothing, since the flag is only ever set to true.
         */
        fun checkGlasses(): Builder {
            glasses = true
            return this
        }

        fun checkMask(): Builder {
            mask = true
            return this
        }

        fun build(): WearablesQuery {
            return WearablesQuery(glasses, mask)
        }
    }
}
