/*
 * Contract section of a license, with an optional Dot section and customer; both default to null.
 */
package com.bribetra.dot.core.license

data class Contract(
        val dot: Dot? = null,
        val customer: String? = null
) {
    override fun toString(): String = ""
}
