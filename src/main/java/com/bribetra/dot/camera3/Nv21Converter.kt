/*
 * Contract for converting an NV21 image into a BGRA raw image.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.Nv21Image

interface Nv21Converter {
    fun convert(nv21Image: Nv21Image): BgraRawImage
}
