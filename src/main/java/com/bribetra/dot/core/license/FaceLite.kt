/*
 * Single nullable enabled flag for FaceLite; toString returns an empty string, showing no fields.
 */
package com.bribetra.dot.core.license

data class FaceLite(
        val enabled: Boolean? = null
) {
    override fun toString(): String = ""
}
