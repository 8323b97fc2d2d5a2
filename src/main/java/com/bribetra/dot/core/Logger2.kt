package com.bribetra.dot.core

import android.util.Log

/**
 * The SDK's log: every message goes to the platform log under the caller's tag.
 */
object Logger2 {

    @JvmStatic
    fun debug(tag: String?, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String?, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String?, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
