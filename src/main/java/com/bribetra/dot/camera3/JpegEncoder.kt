/*
 * Contract for encoding BGR or BGRA raw images into JPEG byte arrays.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BgraRawImage

interface JpegEncoder {
    fun encode(bgrRawImage: BgrRawImage): ByteArray
    fun encode(bgraRawImage: BgraRawImage): ByteArray
}
