package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy

/**
 * Captures an analyzer and an image proxy so a deferred call can update the crop area from that
 * frame.
 */
internal class ImageProxyDispatchLambda(
    private val dispatcher: FaceSimpleCaptureAnalyzer,
    private val proxy: ImageProxy
) : Function0<Unit> {
    override operator fun invoke() = dispatcher.updateCropArea(proxy)
}
