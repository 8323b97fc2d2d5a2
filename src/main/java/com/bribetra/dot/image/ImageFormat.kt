package com.bribetra.dot.image

/**
 * The format of an [Image]'s bytes. Nothing in the SDK builds an Image yet, so no format is named.
 */
enum class ImageFormat
