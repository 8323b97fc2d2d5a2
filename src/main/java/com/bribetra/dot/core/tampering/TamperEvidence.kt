package com.bribetra.dot.core.tampering

/**
 * Tamper event detector.
 */
interface TamperEvidence {

    /**
     * Tamper evidence.
     */
    val evidence: ByteArray?
}
