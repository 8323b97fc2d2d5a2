/*
 * Contract for turning a CameraX YUV 420 frame into a BGRA raw image.
 */
package com.bribetra.dot.camera3

import androidx.camera.core.ImageProxy
import com.bribetra.dot.image.BgraRawImage

interface ImageProxyConverter {
    fun convert(yuv420Image: ImageProxy): BgraRawImage
}
