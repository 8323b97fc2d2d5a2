/*
 * Enabled flag for the document capability, which defaults to null when not given.
 */
package com.bribetra.dot.core.license

data class Document(
        val enabled: Boolean? = null
) {
    override fun toString(): String = ""
}
