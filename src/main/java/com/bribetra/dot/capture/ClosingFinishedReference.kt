package com.bribetra.dot.capture

/**
 * Bound reference to onCapture; each invoke calls it on the captured receiver.
 */
final class ClosingFinishedReference(val receiver: AbstractCaptureController) : Function0<Unit> {

    override fun invoke() {
        receiver.onCapture()
    }
}
