/*
 * Gives content-based hash codes for values whose own hashCode is identity-based: primitive and
 * object arrays hash by their elements, and a TonemapCurve hashes by its string form.
 */
package com.bribetra.dot.core

import android.hardware.camera2.params.TonemapCurve

import java.util.Arrays

internal object ArrayHashUtils {

    fun hashCodeOf(any: Any): Int {
        return when (any) {
            is IntArray -> Arrays.hashCode(any)
            is LongArray -> Arrays.hashCode(any)
            is FloatArray -> Arrays.hashCode(any)
            is DoubleArray -> Arrays.hashCode(any)
            is Array<*> -> if (any.isEmpty()) 0 else Arrays.hashCode(any)
            is TonemapCurve -> any.toString().hashCode()
            else -> any.hashCode()
        }
    }
}
