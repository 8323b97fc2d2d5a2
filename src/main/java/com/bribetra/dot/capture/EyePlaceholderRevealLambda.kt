/*
 * Suspend block that makes the eye placeholder's face view and placeholder view visible (0 is
 * View.VISIBLE), starts both placeholder animations, waits one second, then calls startAnimation
 * on the controller.
 */
package com.bribetra.dot.capture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class EyePlaceholderRevealLambda(private val owner: MagnifEyeAnimationController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.owner.fragment.eyePlaceholder.faceView.setVisibility(0)
        this.owner.eyePlaceholder.start()
        this.owner.fragment.eyePlaceholder.placeholderView.setVisibility(0)
        this.owner.facePlaceholder.start()
        delay(1000L)
        MagnifEyeAnimationController.startAnimation(this.owner)
    }
}
