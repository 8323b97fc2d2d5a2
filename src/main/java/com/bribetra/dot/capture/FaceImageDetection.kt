package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * Pairs an image with detected face information.
 */
data class FaceImageDetection(@JvmField val image: BgrRawImage, @JvmField val face: FaceDetector.Face) {
    /**
     * Because toString is empty, printing this shows neither image nor face data.
     */
    override fun toString(): String = ""
}
