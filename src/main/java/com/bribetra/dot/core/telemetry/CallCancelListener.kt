/*
 * Cancels an HTTP call when invoked, ignoring the cause.
 */
package com.bribetra.dot.core.telemetry

import okhttp3.Call

internal class CallCancelListener(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
