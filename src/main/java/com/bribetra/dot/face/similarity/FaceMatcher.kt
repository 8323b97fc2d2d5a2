package com.bribetra.dot.face.similarity

import com.bribetra.dot.face.image.FaceImage

/**
 * Interface for facial similarity matcher.
 */
interface FaceMatcher {

    /**
     * Computes the similarity (score) of face template extracted from reference face image
     * and face template extracted from probe face image.
     *
     * If [MatchException] occurs it could be associated with predefined errors
     * like [MatchException.Error.REFERENCE_FACE_NOT_DETECTED] to handle it easier.
     *
     * @throws MatchException If matching failed.
     *
     * @param referenceFaceImage Image containing reference face that is matched with probe.
     * @param probeFaceImage Image containing probe face that is matched with reference.
     */
    fun match(referenceFaceImage: FaceImage, probeFaceImage: FaceImage): Result

    /**
     * Computes the similarity (score) between reference template
     * and face template extracted from probe face image.
     *
     * @throws MatchException If matching failed.
     *
     * @param referenceTemplate Reference face template that is matched with probe.
     * @param probeFaceImage Image containing probe face that is matched with reference.
     */
    fun match(referenceTemplate: Template, probeFaceImage: FaceImage): Result

    /**
     * Computes the similarity (score) between reference template bytes
     * and face template extracted from probe face image.
     *
     * @throws MatchException If matching failed.
     *
     * @param referenceTemplateBytes Reference face template bytes that is matched with probe.
     * @param probeFaceImage Image containing probe face that is matched with reference.
     */
    fun match(referenceTemplateBytes: ByteArray, probeFaceImage: FaceImage): Result

    /**
     * @property score The facial similarity score.
     */
    data class Result(val score: Double)

    /**
     * @property error The error code as described by [Error].
     * @property templateMatcherException [TemplateMatcher.MatchException]
     * if the exception was thrown by methods of [TemplateMatcher].
     */
    class MatchException(val error: Error, val templateMatcherException: TemplateMatcher.MatchException? = null)
        : RuntimeException(error.message, templateMatcherException) {

        /**
         * Each message becomes the exception's message, because MatchException passes
         * error.message to RuntimeException. When templateMatcherException is given it becomes the
         * cause; without it the exception has no cause, so callers should read error rather than
         * the cause to classify the failure.
         */
        enum class Error(val message: String) {
            REFERENCE_FACE_NOT_DETECTED("Face not detected in reference image."),
            PROBE_FACE_NOT_DETECTED("Face not detected in probe image."),
            TEMPLATE("Template related error.")
        }
    }
}
