/*
 * Pairs an optional detected face with an optional normalizer; both default to null.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetector

data class FaceDetectionPair(@JvmField val face: FaceDetector.Face? = null, @JvmField val result: FaceAttributeNormalizer? = null) {

    override fun toString(): String = ""
}
