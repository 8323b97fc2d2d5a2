/*
 * Per-frame output bundling the BGR image, frame parameters, detection strings, optional attribute
 * normalizer, an index, an optional score and a readiness flag, exposed as Java fields.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.image.BgrRawImage

data class FrameResult(@JvmField val image: BgrRawImage,
                  @JvmField val snapshot: FaceAutoCaptureFrameParameters,
                  @JvmField val detections: ArrayList<String>,
                  @JvmField val quality: FaceAttributeNormalizer?,
                  @JvmField val index: Int,
                  @JvmField val score: Double?,
                  @JvmField val ready: Boolean) {

    override fun toString(): String = ""
}
