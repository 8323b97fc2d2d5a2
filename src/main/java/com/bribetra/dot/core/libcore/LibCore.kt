/*
 * A call that takes a byte array and returns a byte array; DefaultLibCore implements it natively.
 */
package com.bribetra.dot.core.libcore

internal interface LibCore {
    fun call(input: ByteArray): ByteArray
}
