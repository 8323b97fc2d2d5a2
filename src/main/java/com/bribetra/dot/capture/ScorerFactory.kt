/*
 * Singleton factory that returns a new WeightedScorer on each invocation.
 */
package com.bribetra.dot.capture

object ScorerFactory : () -> WeightedScorer {

    override fun invoke(): WeightedScorer = WeightedScorer()

}
