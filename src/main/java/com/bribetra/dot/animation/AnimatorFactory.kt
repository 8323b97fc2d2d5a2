package com.bribetra.dot.animation

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Wraps an animated vector drawable in the controller for its class: the platform drawable or the
 * compat one.
 */
object AnimatorFactory {
    fun create(
        drawable: Drawable?,
        callback: Animatable2Compat.AnimationCallback? = null
    ): AnimatedDrawableController {
        return when (drawable) {
            is AnimatedVectorDrawable -> FrameworkAnimatedDrawable(drawable, callback)
            is AnimatedVectorDrawableCompat -> CompatAnimatedDrawable(drawable, callback)
            else -> throw IllegalArgumentException("'drawable' must be an animated vector drawable")
        }
    }
}
