/*
 * Native implementation of LibCore that loads the core library when the object is first used.
 */
package com.bribetra.dot.core.libcore

internal object DefaultLibCore : LibCore {
    init {
        System.loadLibrary("core")
    }

    external override fun call(input: ByteArray) : ByteArray
}
