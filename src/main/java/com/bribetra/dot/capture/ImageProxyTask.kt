/*
 * Deferred task that hands one camera ImageProxy to CloseUpCaptureAnalyzer.configureFromFrame for
 * its owner.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy

class ImageProxyTask(private val owner: CloseUpCaptureAnalyzer, private val imageProxy: ImageProxy) : () -> Unit {
    override fun invoke() {
        CloseUpCaptureAnalyzer.configureFromFrame(owner, imageProxy)
    }
}
