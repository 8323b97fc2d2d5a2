package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * JvmOverloads lets Java callers omit tiltAngles, which then defaults to null.
 */
data class FrameSample @JvmOverloads constructor(
    val timestamp: Long,
    val frame: BgrRawImage,
    val tiltAngles: TiltAngles? = null
) {
    override fun toString(): String = ""
}
