/*
 * Bridges an Android animator's end callback to the owning MagnifEye animation controller by
 * invoking that controller's onFinished callback once the animation ends.
 */
package com.bribetra.dot.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final MagnifEyeAnimationController owner;

    public AnimatorEndListener(MagnifEyeAnimationController magnifEyeAnimationController) {
        this.owner = magnifEyeAnimationController;
    }

    
    @Override
    public void onAnimationEnd(
            Animator animation) {
        this.owner.onFinished.invoke();
    }
}
