/*
 * Contract for turning a CameraX YUV 420 frame into an NV21 image.
 */
package com.bribetra.dot.camera3

import androidx.camera.core.ImageProxy
import com.bribetra.dot.image.Nv21Image

internal interface ImageProxyToNv21Converter {
    fun convert(yuv420Image: ImageProxy): Nv21Image
}
