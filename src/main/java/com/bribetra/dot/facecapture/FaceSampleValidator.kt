/*
 * Keeps the best face sample in the shared liveness context. Each call accepts a frame only when a
 * face was detected, its size ratio reaches the minimum and it lies nearer the target ratio than
 * the last accepted one. Accepting a frame overwrites the context's face image and records its
 * ratio.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.facecapture.LivenessContext.FaceImagePair
import kotlin.math.abs

/**
 * Accepts a face image into the [magnifEyeLivenessContext] if the face is detected, its size ratio
 * is at least the minimum and it is closer to the target size ratio than the last accepted one.
 */
class FaceSampleValidator<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>(
    private val magnifEyeLivenessContext: LivenessContext<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>
) :
    FaceImageValidator<IMAGE, DETECTOR_RESULT> {

    companion object {
        private const val minimumSizeRatio = 0.195
        private const val targetSizeRatio = 0.2
        private const val faceNotDetectedIdentifier = "FACE_NOT_DETECTED"
    }

    /**
     * Ratio of the last accepted sample, set in accept together with the context's face image.
     */
    private var lastAcceptedSizeRatio: Double? = null

    override fun accept(
        faceImage: FaceImagePair<IMAGE, DETECTOR_RESULT>,
        validatorIdentifiers: List<String>,
        sizeToImageShorterSideRatio: Double
    ) {
        if (isAcceptable(validatorIdentifiers, sizeToImageShorterSideRatio)) {
            magnifEyeLivenessContext.faceImage = faceImage
            lastAcceptedSizeRatio = sizeToImageShorterSideRatio
        }
    }

    private fun isAcceptable(
        validatorIdentifiers: List<String>,
        sizeToImageShorterSideRatio: Double
    ): Boolean {
        if (validatorIdentifiers.contains(faceNotDetectedIdentifier)) {
            return false
        }
        if (sizeToImageShorterSideRatio < minimumSizeRatio) {
            return false
        }
        return when {
            magnifEyeLivenessContext.faceImage == null -> true
            else -> {
                // For example, a last accepted ratio of 0.21 is 0.01 from the target of 0.2, so a
                // new 0.205 (0.005 away) replaces it, while 0.19 is already rejected by the
                // minimum check.
                val previousSizeRatioFrom = abs(lastAcceptedSizeRatio!! - targetSizeRatio)
                val newSizeRatioFromTarget = abs(sizeToImageShorterSideRatio - targetSizeRatio)
                newSizeRatioFromTarget < previousSizeRatioFrom
            }
        }
    }
}
