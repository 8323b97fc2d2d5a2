/*
 * Counts a rectangle as cropped when any edge lies inward of 0 or 1; null never is.
 */
@file:JvmName("RectangleExtensionsKt")

package com.bribetra.dot.core.geometry

fun RectangleDouble?.isCropped() = if (this != null) {
    left > 0 || top > 0 || right < 1 || bottom < 1
} else {
    false
}
