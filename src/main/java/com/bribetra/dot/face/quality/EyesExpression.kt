package com.bribetra.dot.face.quality

/**
 * This class represents the information about the face quality of the eyes expression and its attributes.
 */
data class EyesExpression(
    /**
     * Face quality right eye expression.
     */
    val rightEye: FaceAttribute? = null,
    /**
     * Face quality left eye expression.
     */
    val leftEye: FaceAttribute? = null
)
