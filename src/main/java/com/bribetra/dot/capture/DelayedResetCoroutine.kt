/*
 * Waits two seconds, then clears the close-up state's after-start-delay flag.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResetCoroutine(private val owner: CloseUpCaptureAnalyzer)
    : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(2000L)
        // Copies from closeUpFlow and writes closeUpState, as a plain assignment with no retry
        // loop.
        owner.closeUpState.value =
            owner.closeUpFlow.value.copy(isInAfterCloseUpStartDelay = false)
    }
}
