/*
 * Holds one frame digest with its capture timestamp. equals and hashCode are overridden because a
 * data class would otherwise compare the ByteArray by reference. Here two records are equal only
 * when the digest bytes and the timestamps both match.
 */
package com.bribetra.dot.camera2

data class DigestRecord(
    val digest: ByteArray,
    val timestampMillis: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DigestRecord

        if (!digest.contentEquals(other.digest)) return false
        return timestampMillis == other.timestampMillis
    }

    override fun hashCode(): Int {
        var result = digest.contentHashCode()
        result = 31 * result + timestampMillis.hashCode()
        return result
    }
}
