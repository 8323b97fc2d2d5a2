/*
 * Input to DotSdk.initialize: the Android context, raw license bytes and the libraries to start.
 * equals and hashCode are overridden because a ByteArray compares by identity; here two
 * configurations with the same license content are equal and hash alike.
 */
package com.bribetra.dot.core

import android.content.Context

data class DotSdkConfiguration constructor(
    val context: Context,
    val licenseBytes: ByteArray,
    val libraries: List<DotLibrary>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DotSdkConfiguration

        if (context != other.context) return false
        if (!licenseBytes.contentEquals(other.licenseBytes)) return false
        if (libraries != other.libraries) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + licenseBytes.contentHashCode()
        result = 31 * result + libraries.hashCode()
        return result
    }
}
