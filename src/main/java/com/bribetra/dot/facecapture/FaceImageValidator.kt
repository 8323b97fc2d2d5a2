/*
 * Declares a consumer of a face image pair, validator identifiers and a size ratio.
 */
package com.bribetra.dot.facecapture

interface FaceImageValidator<IMAGE, DETECTOR_RESULT> {
    fun accept(
        faceImage: LivenessContext.FaceImagePair<IMAGE, DETECTOR_RESULT>,
        validatorIdentifiers: List<String>,
        sizeToImageShorterSideRatio: Double
    )
}
