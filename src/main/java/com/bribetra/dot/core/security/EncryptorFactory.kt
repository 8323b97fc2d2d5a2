package com.bribetra.dot.core.security

/**
 * Factory for [Encryptor].
 */
object EncryptorFactory {

    /**
     * Create new [Encryptor].
     */
    fun createEncryptor(): Encryptor = DefaultEncryptor()
}
