/*
 * Loads the zoomed-eye placeholder drawable, sets it on the fragment's placeholder view and
 * returns an animator that AnimatorFactory builds from it.
 */
package com.bribetra.dot.capture

import androidx.core.content.ContextCompat

import com.bribetra.dot.animation.AnimatorFactory
import com.bribetra.dot.face.commons.R

final class EyePlaceholderDrawableLambda(val receiver: MagnifEyeAnimationController) : Function0<Any?> {

    override fun invoke(): Any? {
        val eyePlaceholderView = receiver.fragment.eyePlaceholder.placeholderView
        // ContextCompat.getDrawable returns a nullable Drawable, which is passed on unchecked.
        val drawable =
            ContextCompat.getDrawable(receiver.fragment.requireContext(), R.drawable.dot_face_magnifeye_liveness_animation_zoom_eye_placeholder)
        eyePlaceholderView.setImageDrawable(drawable)
        return AnimatorFactory.create(drawable)
    }
}
