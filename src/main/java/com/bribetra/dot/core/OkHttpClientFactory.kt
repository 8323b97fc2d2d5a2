/*
 * Initializer for lazy that builds a default OkHttpClient; DotSdkContext uses the shared instance
 * for its client.
 */
package com.bribetra.dot.core

import okhttp3.OkHttpClient

internal class OkHttpClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    companion object {
        val instance = OkHttpClientFactory()
    }
}
