/*
 * Animator listener that runs the onEnd callback of its ViewMoveAnimator when the move animation
 * reports its end.
 */
package com.bribetra.dot.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener3 extends AnimatorListenerAdapter {

    public final ViewMoveAnimator mover;

    public AnimationEndListener3(ViewMoveAnimator mover) {
        this.mover = mover;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        mover.onEnd.invoke();
    }
}
