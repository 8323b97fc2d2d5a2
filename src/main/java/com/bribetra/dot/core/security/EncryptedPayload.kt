/*
 * Carries a key, an initialization vector and the ciphertext as byte arrays, and compares them by
 * their contents.
 */
package com.bribetra.dot.core.security

data class EncryptedPayload(val key: ByteArray, val initializationVector: ByteArray, val content: ByteArray) {

    /**
     * Compares all three arrays by content, because the generated equals would compare array
     * fields by reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptedPayload

        if (!key.contentEquals(other.key)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    /**
     * Combines the three content hashes with the factor 31, so equal payloads hash alike.
     */
    override fun hashCode(): Int {
        var result = key.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
}
