/*
 * Nullable enabled flag for the NFC capability, which defaults to null when not given.
 */
package com.bribetra.dot.core.license

data class Nfc(
        val enabled: Boolean? = null
) {
    override fun toString(): String = ""
}
