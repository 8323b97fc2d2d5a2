/*
 * Immutable holder for a single float pitch angle.
 */
package com.bribetra.dot.core.geometry

data class TiltAngles (
    val pitch: Float,
)
