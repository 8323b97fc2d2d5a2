/*
 * Implements AnimatedDrawableController over a framework AnimatedVectorDrawable, and passes start,
 * stop and callback clearing straight to the drawable.
 */
package com.bribetra.dot.animation;

import android.graphics.drawable.AnimatedVectorDrawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class FrameworkAnimatedDrawable implements AnimatedDrawableController {
    public final AnimatedVectorDrawable drawable;

    public FrameworkAnimatedDrawable(
            AnimatedVectorDrawable drawable,
            Animatable2Compat.AnimationCallback callback) {
        this.drawable = drawable;
        if (callback != null) {
            // The framework drawable only accepts Animatable2.AnimationCallback, so the compat
            // callback is wrapped in an AnimationCallbackAdapter. clearAnimationCallbacks later
            // removes that wrapper as well.
            drawable.registerAnimationCallback(new AnimationCallbackAdapter(callback));
        }
    }

    @Override
    public final void start() {
        drawable.start();
    }

    @Override
    public final void stop() {
        drawable.stop();
    }

    @Override
    public final void clearAnimationCallbacks() {
        drawable.clearAnimationCallbacks();
    }
}
