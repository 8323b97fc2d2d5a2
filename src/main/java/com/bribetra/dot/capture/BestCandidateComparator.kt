/*
 * Compares two snapshots by the score that the shared lazy defaults compute from each quality.
 * Equal scores return false, so the current best is kept.
 */
package com.bribetra.dot.capture

// Reference to BestCandidateSelector.isBetterThenCurrentBestCandidate: the higher score wins.
class BestCandidateComparator : (CaptureSnapshot2, CaptureSnapshot2) -> Boolean {

    override fun invoke(candidate: CaptureSnapshot2, currentBest: CaptureSnapshot2): Boolean =
            LazyDefaults.defaults.value.computeScore(candidate.quality) > LazyDefaults.defaults.value.computeScore(currentBest.quality)

}
