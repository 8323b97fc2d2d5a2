package com.bribetra.dot.capture

// A candidate is better when its face is larger relative to the shorter image side
internal class BetterCandidateReference : Function2<CaptureSnapshot2, CaptureSnapshot2, Boolean> {

    /**
     * The comparison is strict, so a candidate of equal size never replaces the current best.
     */
    override operator fun invoke(
        candidate: CaptureSnapshot2,
        currentBest: CaptureSnapshot2
    ): Boolean = candidate.options.face!!.position.sizeToImageShorterSideRatio > currentBest.options.face!!.position.sizeToImageShorterSideRatio
}
