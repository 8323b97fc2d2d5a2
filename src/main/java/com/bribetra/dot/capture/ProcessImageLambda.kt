/*
 * When invoked, passes the analyzer and the ImageProxy to applyProxyGeometry.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy

internal class ProcessImageLambda(private val processor: FaceAutoCaptureAnalyzer2, private val imageProxy: ImageProxy) : Function0<Unit> {
    override operator fun invoke() {
        FaceAutoCaptureAnalyzer2.applyProxyGeometry(this.processor, this.imageProxy)
    }
}
