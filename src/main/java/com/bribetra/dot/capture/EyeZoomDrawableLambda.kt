/*
 * Loads the zoom-eye drawable, shows it in the face view inside the fragment's eye placeholder,
 * and returns AnimatorFactory's animator for it.
 */
package com.bribetra.dot.capture

import androidx.core.content.ContextCompat

import com.bribetra.dot.animation.AnimatorFactory
import com.bribetra.dot.face.commons.R

class EyeZoomDrawableLambda(private val owner: MagnifEyeAnimationController)
    : Function0<Any?> {

    override operator fun invoke(): Any? {
        val eyeZoomView =
            owner.fragment.eyePlaceholder.faceView
        val drawable = ContextCompat.getDrawable(
            owner.fragment.requireContext(),
            R.drawable.dot_face_magnifeye_liveness_animation_zoom_eye
        )
        // The same drawable instance is set on the view and given to create.
        eyeZoomView.setImageDrawable(drawable)
        return AnimatorFactory.create(drawable)
    }
}
