package com.bribetra.dot.face.quality

/**
 * Face attribute that indicates the spatial position of the head.
 *
 * @property angle Angle of the head
 * @property isPreconditionsMet true if preconditions met
 */
data class HeadPoseAttribute(
    val angle: Float,
    val isPreconditionsMet: Boolean = true
)
