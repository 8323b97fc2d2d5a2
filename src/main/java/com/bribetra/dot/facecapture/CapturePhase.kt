/*
 * Names the capture phases, the distant ones first and the close-up ones last.
 */
package com.bribetra.dot.facecapture

enum class CapturePhase {
    DISTANT_PRE_CANDIDATE_SELECTION,
    DISTANT_CANDIDATE_SELECTION,
    MIDDLE,
    CLOSE_UP_PRE_CANDIDATE_SELECTION,
    CLOSE_UP_CANDIDATE_SELECTION
}
