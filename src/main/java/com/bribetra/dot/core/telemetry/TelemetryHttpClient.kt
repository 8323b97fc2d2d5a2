/*
 * Sends a GET request with the given headers and returns its HTTP status code, suspending until
 * the asynchronous call completes.
 */
package com.bribetra.dot.core.telemetry

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class TelemetryHttpClient(private val client: OkHttpClient) {

    suspend fun fetchStatusCode(url: String, headers: Set<HttpHeader>): Int {
        val request = Request.Builder()
            .get()
            .url(url)
            .apply {
                headers.forEach {
                    addHeader(it.name, it.value)
                }
            }
            .build()

        val call = client.newCall(request)

        // Suspends until the continuation passed to ResponseCallback is resumed, and cancelling
        // the coroutine cancels the call.
        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation(CallCancelListener(call))
            call.enqueue(ResponseCallback(continuation))
        }

        // use closes the response after its status code is read.
        return response.use { it.code() }
    }
}
