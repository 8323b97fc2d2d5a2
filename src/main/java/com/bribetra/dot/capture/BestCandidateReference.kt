/*
 * Same scoring rule as the comparator: each quality is scored through the lazy defaults, and ties
 * return false.
 */
package com.bribetra.dot.capture

// Reference to BestCandidateSelector.isBetterThenCurrentBestCandidate: the higher score wins.
class BestCandidateReference : (CaptureSnapshot2, CaptureSnapshot2) -> Boolean {

    override fun invoke(candidate: CaptureSnapshot2, currentBest: CaptureSnapshot2): Boolean =
        LazyDefaults.defaults.value.computeScore(candidate.quality) > LazyDefaults.defaults.value.computeScore(currentBest.quality)

}
