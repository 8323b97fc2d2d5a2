package com.bribetra.dot.face.quality

/**
 * Type that dictates whether certain face quality related to eyes expression should be checked during face detection operation or not.
 */
data class EyesExpressionQuery @JvmOverloads constructor(
    /**
     * Check right eye.
     */
    val evaluateRightEye: Boolean = false,
    /**
     * Check left eye.
     */
    val evaluateLeftEye: Boolean = false
) {
    /**
     * Builder type used to create a new instance of [EyesExpressionQuery].
     */
    @Deprecated("Use EyesExpressionQuery constructor instead.")
    class Builder {
        /**
         * Both flags start false, so an eye is evaluated only if its check method was called.
         */
        private var rightEye = false
        private var leftEye = false

        /**
         * Enable the evaluation of the right eye.
         */
        fun checkRightEye(): Builder {
            rightEye = true
            return this
        }

        /**
         * Enable the evaluation of the left eye.
         */
        fun checkLeftEye(): Builder {
            leftEye = true
            return this
        }

        /**
         * Builds the query with the current configuration.
         */
        fun build(): EyesExpressionQuery {
            // Arguments are positional: right eye first, then left, matching the constructor
            // order. Swapping them would swap which eye is checked.
            return EyesExpressionQuery(rightEye, leftEye)
        }
    }
}
