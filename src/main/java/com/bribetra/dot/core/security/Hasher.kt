/*
 * Declares one method that turns a string value into its hash string.
 */
package com.bribetra.dot.core.security

interface Hasher {
    fun hash(value: String): String
}
