/*
 * A timestamped frame with optional tilt angles.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * JvmOverloads gives Java callers a constructor without tiltAngles, which then defaults to null.
 */
data class FrameSample @JvmOverloads constructor(
    @JvmField val timestamp: Long,
    @JvmField val frame: BgrRawImage,
    @JvmField val tiltAngles: TiltAngles? = null
) {
    override fun toString(): String = ""
}
