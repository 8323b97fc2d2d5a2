/*
 * Hides the eye-gaze hint presenter when an animation ends and then invokes its onFinished
 * callback, so the callback always runs after the hint is hidden.
 */
package com.bribetra.dot.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final EyeGazeHintPresenter presenter;

    public AnimationEndListener(EyeGazeHintPresenter eyeGazeHintPresenter) {
        this.presenter = eyeGazeHintPresenter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.presenter.hide();
        this.presenter.onFinished.invoke();
    }
}
