/*
 * Root of the license tree, holding an optional contract; toString returns an empty string,
 * showing no fields.
 */
package com.bribetra.dot.core.license

data class License(
        val contract: Contract? = null
) {
    override fun toString(): String = ""
}
