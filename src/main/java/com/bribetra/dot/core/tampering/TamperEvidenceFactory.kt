package com.bribetra.dot.core.tampering

import com.bribetra.dot.core.libcore.DefaultLibCore

/**
 * Factory for tamper event detector.
 */
object TamperEvidenceFactory {

    /**
     * Create new [TamperEvidence].
     */
    fun createTamperEvidence(): TamperEvidence {
        // The value is discarded, and only the access itself happens before the probe is created.
        DefaultLibCore
        return LibCoreTamperingProbe()
    }
}
