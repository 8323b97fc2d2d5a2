package com.bribetra.dot.capture

/**
 * Bound reference to onClosingFinished; each invoke calls it on the captured receiver.
 */
final class ClosingFinishedReference(val receiver: AbstractCaptureController) : Function0<Unit> {

    override fun invoke() {
        receiver.onClosingFinished()
    }
}
