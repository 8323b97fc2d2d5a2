package com.bribetra.dot.core.security

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-256/GCM under a fresh key and initialization vector for every call. No server key ships
 * with the SDK, so the content key travels as it is in [EncryptedPayload.key].
 */
internal class DefaultEncryptor : Encryptor {

    override fun encrypt(plaintext: ByteArray): EncryptedPayload {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val initializationVector = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, initializationVector))
        return EncryptedPayload(key.encoded, initializationVector, cipher.doFinal(plaintext))
    }
}
