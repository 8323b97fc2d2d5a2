/*
 * Dot section of a contract, with mobile settings and an evaluation flag, both optional.
 */
package com.bribetra.dot.core.license

data class Dot(
        val mobile: Mobile? = null,
        val evaluation: Boolean? = null
) {
    override fun toString(): String = ""
}
