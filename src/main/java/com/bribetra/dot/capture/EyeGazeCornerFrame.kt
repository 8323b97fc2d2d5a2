/*
 * Pairs an eye-gaze corner with the frame captured for it.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.liveness.eyegaze.Corner
import com.bribetra.dot.image.BgrRawImage

internal data class EyeGazeCornerFrame(
    @JvmField val corner: Corner,
    @JvmField val frame: BgrRawImage
) {
    /**
     * Empty, so logs never include the frame.
     */
    override fun toString(): String = ""
}
