/*
 * Shows the smile animation, keeps it visible for 2.6 seconds while suspended, then hides it
 * again.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.delay

internal class AnimationPauseLambda(private val animator: SmileAnimationView) {

    suspend operator fun invoke() {
        SmileAnimationView.show(animator)

        delay(timeMillis = 2_600)

        SmileAnimationView.hide(animator)
    }
}
