/*
 * A frame with its timestamp and nullable tilt angles, which callers must pass explicitly.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

data class TimedFrame(
    @JvmField val timestamp: Long,
    @JvmField val frame: BgrRawImage,
    @JvmField val tiltAngles: TiltAngles?
) {
    override fun toString(): String = ""
}
