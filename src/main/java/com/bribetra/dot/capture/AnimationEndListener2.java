/*
 * Animator listener that runs its owning cross-fade's onFinished callback when the animation it is
 * attached to ends; CrossFadeTransition attaches it only to the fade-in.
 */
package com.bribetra.dot.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Invokes the cross-fade's finish callback when the fade-in ends
public final class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final CrossFadeTransition owner;

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.onFinished.invoke();
    }

    public AnimationEndListener2(CrossFadeTransition owner) {
        this.owner = owner;
    }
}
