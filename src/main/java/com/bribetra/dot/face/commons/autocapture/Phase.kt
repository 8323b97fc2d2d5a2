package com.bribetra.dot.face.commons.autocapture

/**
 * Phase of an auto capture: before the candidate selection starts, and while it lasts.
 */
enum class Phase {
    PRE_CANDIDATE_SELECTION,
    CANDIDATE_SELECTION
}
