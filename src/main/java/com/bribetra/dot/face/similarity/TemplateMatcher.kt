package com.bribetra.dot.face.similarity

import com.bribetra.iface.IFaceException
import com.bribetra.iface.enums.IFaceExceptionCode

/**
 * TemplateMatcher is the main serving interface for facial similarity scoring and comparison.
 */
interface TemplateMatcher {

    /**
     * Computes the similarity score between two face templates.
     *
     * @throws MatchException If matching failed.
     */
    fun match(referenceTemplate: Template, probeTemplate: Template): TemplateMatcher.Result

    /**
     * Computes the similarity score between two face template byte arrays.
     *
     * @throws MatchException If matching failed.
     *
     * @param referenceTemplateBytes Reference face template byte array that is matched with probe.
     * @param probeTemplateBytes Probe face template byte array that is matched with reference.
     */
    fun match(referenceTemplateBytes: ByteArray, probeTemplateBytes: ByteArray): TemplateMatcher.Result

    /**
     * @property score The facial similarity score.
     */
    data class Result(val score: Double)

    /**
     * @property error Filled with one of [Error] values, helps to categorize the exception.
     */
    class MatchException private constructor(cause: Throwable, val error: Error)
        : RuntimeException(error.message, cause) {

        /**
         * The only way to build this exception outside the class. The IFace code picks the Error,
         * and the IFace exception is kept as the cause.
         */
        constructor(ifaceException: IFaceException): this(
            ifaceException,
            when (ifaceException.code) {
                // Only these three verification codes map to specific errors; every other code
                // becomes OTHER.
                IFaceExceptionCode.VERIFICATION_VERSION -> Error.VERSION
                IFaceExceptionCode.VERIFICATION_INCOMPATIBLE -> Error.INCOMPATIBLE
                IFaceExceptionCode.VERIFICATION_CORRUPTED -> Error.CORRUPTED
                else -> Error.OTHER
            }
        )

        /**
         * The message is passed to RuntimeException, so it is the text callers get from the
         * exception's message.
         */
        enum class Error(val message: String) {
            VERSION("Face template of this version is not supported."),
            INCOMPATIBLE("Incompatible version of face templates."),
            CORRUPTED("Face template is corrupted."),
            OTHER("Error unrelated with matching.");
        }
    }
}
