package com.bribetra.dot.face.quality

/**
 * This class represents the information about the face quality of the expression and its attributes.
 */
data class Expression(
    /**
     * Face quality eyes expression.
     */
    val eyes: EyesExpression = EyesExpression(),
    /**
     * The quality examination of mouth.
     */
    val mouth: FaceAttribute? = null,
    /**
     * The quality examination of neutral expression.
     */
    @JvmField val neutral: FaceAttribute? = null
)
