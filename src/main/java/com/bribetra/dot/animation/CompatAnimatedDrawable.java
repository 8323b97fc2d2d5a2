/*
 * Implements AnimatedDrawableController over an androidx AnimatedVectorDrawableCompat, and passes
 * start, stop and callback clearing straight to the drawable.
 */
package com.bribetra.dot.animation;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class CompatAnimatedDrawable implements AnimatedDrawableController {
    public final AnimatedVectorDrawableCompat drawable;

    public CompatAnimatedDrawable(
            AnimatedVectorDrawableCompat drawable,
            Animatable2Compat.AnimationCallback callback) {
        this.drawable = drawable;
        // The compat callback type fits this drawable directly, so no adapter is needed. A null
        // callback is skipped, and then no callback is registered.
        if (callback != null) {
            drawable.registerAnimationCallback(callback);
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
