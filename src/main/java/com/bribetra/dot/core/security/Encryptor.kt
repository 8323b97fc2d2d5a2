package com.bribetra.dot.core.security

/**
 * Encrypt bytes.
 */
interface Encryptor {
    /**
     * Encrypt [plaintext] to ciphertext.
     */
    fun encrypt(plaintext: ByteArray): EncryptedPayload
}
