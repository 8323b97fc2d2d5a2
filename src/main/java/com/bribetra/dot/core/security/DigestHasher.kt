/*
 * Hashes a string into a short text token: a digest of its bytes is cut short, Base64-encoded, and
 * then three marker characters are overwritten.
 */
package com.bribetra.dot.core.security

import android.util.Base64
import java.security.MessageDigest

class DigestHasher : Hasher {
    /**
     * Creates a hash with a [MessageDigest.getInstance] from string.
     * @param [value] text to hash
     * @return hash as string
     */
    override fun hash(value: String): String {
        val binaryHash = MessageDigest
            .getInstance(byteArrayOf((72 + 5).toByte(), (70 - 2).toByte(), (55 - 2).toByte()).decodeToString())
            .digest(value.toByteArray())

        // The first 11 digest bytes encode to 16 characters that end in one padding sign, and trim
        // drops the line break that DEFAULT adds.
        val encoded = Base64.encodeToString(
            binaryHash.toList().subList(0, 11).toByteArray(),
            Base64.DEFAULT
        )
            .trim()

        // Index 0 becomes 'A', and indices 14 and 15 become 'I' and 'D'.
        return encoded
            .mapIndexed { index, char ->
                when (index) {
                    0 -> 'A'
                    encoded.lastIndex - 1 -> 'I'
                    encoded.lastIndex -> 'D'
                    else -> char
                }
            }
            .joinToString("")
    }
}
