/*
 * Pairs a raw BGR image with a non-null face; toString hides both.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

data class ImageFacePair(@JvmField val image: BgrRawImage, @JvmField val face: FaceDetector.Face) {

    override fun toString(): String = ""
}
