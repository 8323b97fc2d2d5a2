/*
 * Attribute key with its RangeNormalizer limits and a score.
 */
package com.bribetra.dot.capture

data class FaceAttributeSpec(
    val key: FaceAttributeKey,
    val limits: RangeNormalizer,
    val score: Double
) {
    /**
     * These are body properties copied from key, so equals and hashCode leave them out.
     */
    @JvmField val attributeId = key.attributeId
    val detail = key.detail

    override fun toString(): String = ""
}
