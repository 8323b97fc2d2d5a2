/*
 * Reads a typed Serializable from a Bundle, using the typed getter on Android 13 and later.
 */
package com.bribetra.dot.core.android.content

import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // On a type mismatch this reified cast throws, whereas the typed getter returns null.
        getSerializable(key) as T?
    }
}
