/*
 * Invoking it only calls launchFrameCollection on the auto-capture analyzer session.
 */
package com.bribetra.dot.capture

class StopCaptureAction(val session: FaceAutoCaptureAnalyzer3) : () -> Unit {

    override fun invoke() {
        session.launchFrameCollection()
    }
}
