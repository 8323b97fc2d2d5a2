package com.bribetra.dot.face.quality

/**
 * Type that dictates whether certain face quality related to expression should be checked during face detection operation or not.
 */
data class ExpressionQuery @JvmOverloads constructor(
    /**
     * The query for eyes expression.
     */
    val eyes: EyesExpressionQuery = EyesExpressionQuery(),
    /**
     * Evaluate the mouth expression.
     */
    val evaluateMouth: Boolean = false,
    /**
     * Evaluate if expression is neutral.
     */
    val evaluateNeutral: Boolean = false
) {
    /**
     * Builder type used to create a new instance of [ExpressionQuery].
     */
    @Deprecated("Use ExpressionQuery constructor instead.")
    class Builder {
        /**
         * JvmField exposes these as plain public Java fields, so they can also be set directly,
         * bypassing the chaining methods.
         */
        @JvmField
        var eyes: EyesExpressionQuery = EyesExpressionQuery()

        @JvmField
        var evaluateMouth = false

        /**
         * Sets the query for eyes expression.
         */
        fun eyes(eyes: EyesExpressionQuery): Builder {
            this.eyes = eyes
            return this
        }

        /**
         * Enable the evaluation of the mouth.
         */
        fun checkMouth(): Builder {
            // This only switches mouth evaluation on.
            evaluateMouth = true
            return this
        }

        /**
         * Builds the query with the current configuration.
         */
        fun build(): ExpressionQuery {
            // The builder has no neutral setter, so evaluateNeutral always keeps its default false
            // when built here.
            return ExpressionQuery(eyes, evaluateMouth)
        }
    }
}
