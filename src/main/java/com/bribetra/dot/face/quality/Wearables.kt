package com.bribetra.dot.face.quality

/**
 * Face attribute indicating predicted probability of given wearables in image.
 *
 * @property mask {@link FaceAttribute} of mask probability prediction
 * @property glasses {@link Glasses} attributes
 */
data class Wearables(val glasses: Glasses? = null, val mask: FaceAttribute? = null)
