package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.eyegaze.Corner
import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessResult

data class EyeGazeCaptureState(
    val detection: FaceAutoCaptureDetection?,
    val count: Int,
    val corner: Corner?,
    val index: Int,
    val livenessResult: EyeGazeLivenessResult?
) {
    /**
     * Hash mixes the fields with multiplier 31, and null fields count as 0. Equals is still
     * generated, so equal counts hash equally.
     */
    override fun hashCode(): Int {
        var result = detection?.hashCode() ?: 0
        result = result * 31 + count.hashCode()
        result = result * 31 + (corner?.hashCode() ?: 0)
        result = result * 31 + index.hashCode()
        return result * 31 + (livenessResult?.hashCode() ?: 0)
    }

    override fun toString(): String = ""
}
