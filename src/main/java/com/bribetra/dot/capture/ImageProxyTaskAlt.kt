/*
 * Same deferred hand-off as ImageProxyTask, but routing the ImageProxy to
 * FaceAutoCaptureAnalyzer.configureFromFrame.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy

class ImageProxyTaskAlt(private val owner: FaceAutoCaptureAnalyzer, private val imageProxy: ImageProxy) : () -> Unit {
    override fun invoke() {
        FaceAutoCaptureAnalyzer.configureFromFrame(owner, imageProxy)
    }
}
