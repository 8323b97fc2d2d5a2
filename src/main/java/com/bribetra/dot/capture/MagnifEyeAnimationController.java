/*
 * Drives the zoom toward the eye area in a MagnifEye liveness fragment and undoes it.
 * startAnimation scales and shifts the camera preview while moving the eye placeholder's face and
 * placeholder views. All of these run together over 1300 ms, and the face placeholder animates on
 * the same timing. An end listener built around the controller is attached to the animator set.
 * reset puts each of those views back to identity and resets the face placeholder. It also pins
 * the instruction view's bottom to the anchor view's top with a zero bottom margin.
 */
package com.bribetra.dot.capture;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;

import com.bribetra.dot.animation.AnimatedDrawableController;
import com.bribetra.dot.face.commons.ui.PlaceholderView;
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class MagnifEyeAnimationController {
    public final MagnifEyeLivenessFragment fragment;
    public final View anchorView;
    public final View rootView;
    public final Function0 onFinished;
    /**
     * Built on first getValue call through a lambda holding this controller, so no drawable
     * controller is created until a getter asks for it.
     */
    public final Lazy eyePlaceholder$delegate;
    public final Lazy facePlaceholder$delegate;

    public MagnifEyeAnimationController(MagnifEyeLivenessFragment fragment, View anchorView, View rootView,
            Function0 onFinished) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.rootView = rootView;
        this.onFinished = onFinished;
        this.eyePlaceholder$delegate = LazyKt.lazy(new EyeZoomDrawableLambda(this));
        this.facePlaceholder$delegate = LazyKt.lazy(new EyePlaceholderDrawableLambda(this));
    }

    public AnimatedDrawableController getEyePlaceholder() {
        return (AnimatedDrawableController) eyePlaceholder$delegate.getValue();
    }

    public AnimatedDrawableController getFacePlaceholder() {
        return (AnimatedDrawableController) facePlaceholder$delegate.getValue();
    }

    public static void startAnimation(MagnifEyeAnimationController controller) {
        // Offsets derive from the shorter preview side. For a 1080 by 1920 preview, endSize is
        // 820.8, x is about 94.4 and y about 28.7. The preview therefore moves by 1.5 times these,
        // about 141.6 and 43.1, while the eye placeholder views move by x and y alone.
        int previewViewMin = Math.min(controller.fragment.getPreviewView().getWidth(),
                controller.fragment.getPreviewView().getHeight());
        float endSize = previewViewMin * 0.76f;
        float scalePercentage = 1.5f;
        float translatePercentage = 0.115f;
        float x = translatePercentage * endSize;
        float y = 0.035f * endSize;

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(controller.fragment.getPreviewView(), View.SCALE_X, 1.0f,
                        scalePercentage),
                ObjectAnimator.ofFloat(controller.fragment.getPreviewView(), View.SCALE_Y, 1.0f,
                        scalePercentage),
                ObjectAnimator.ofFloat(controller.fragment.getPreviewView(), View.TRANSLATION_X,
                        0.0f, scalePercentage * x),
                ObjectAnimator.ofFloat(controller.fragment.getPreviewView(), View.TRANSLATION_Y,
                        0.0f, scalePercentage * y),
                ObjectAnimator.ofFloat(controller.fragment.getEyePlaceholder$dot_face_core_release().faceView,
                        View.TRANSLATION_X, 0.0f, x),
                ObjectAnimator.ofFloat(controller.fragment.getEyePlaceholder$dot_face_core_release().faceView,
                        View.TRANSLATION_Y, 0.0f, y),
                ObjectAnimator.ofFloat(controller.fragment.getEyePlaceholder$dot_face_core_release().placeholderView,
                        View.TRANSLATION_X, 0.0f, x),
                ObjectAnimator.ofFloat(controller.fragment.getEyePlaceholder$dot_face_core_release().placeholderView,
                        View.TRANSLATION_Y, 0.0f, y));
        // All eight animators share this 1300 ms duration, matching the face placeholder's timing
        // below.
        animatorSet.setDuration(1300L);
        animatorSet.addListener(new AnimatorEndListener(controller));
        animatorSet.start();

        PlaceholderView drawableAnimator = controller.fragment.getFacePlaceholder$dot_face_core_release().placeholder;
        float finalScale = 2.6399999f;
        // The face placeholder grows to 2.64 times its size with offsets scaled to match, about
        // 249.2 and 75.8 in the 1080 by 1920 example.
        drawableAnimator.animateTo(finalScale, x * finalScale, y * finalScale, 1300L);
    }

    /**
     * Returns every view that startAnimation touches to scale 1 and zero translation, so the zoom
     * can be run again from the start.
     */
    public final void reset() {
        // reset preview view
        fragment.getPreviewView().setScaleX(1.0f);
        fragment.getPreviewView().setScaleY(1.0f);
        fragment.getPreviewView().setTranslationX(0.0f);
        fragment.getPreviewView().setTranslationY(0.0f);

        // reset eye placeholders
        fragment.getEyePlaceholder$dot_face_core_release().faceView.setTranslationX(0.0f);
        fragment.getEyePlaceholder$dot_face_core_release().faceView.setTranslationY(0.0f);
        fragment.getEyePlaceholder$dot_face_core_release().placeholderView.setTranslationX(0.0f);
        fragment.getEyePlaceholder$dot_face_core_release().placeholderView.setTranslationY(0.0f);

        // reset face placeholder
        fragment.getFacePlaceholder$dot_face_core_release().placeholder.resetPlaceholder();

        int anchorViewId = this.anchorView.getId();
        int instructionBottomMargin = 0;

        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the content view's constraints first keeps every other constraint when applyTo
        // writes the set back.
        constraintSet.clone(fragment.getContentView$dot_face_core_release());
        constraintSet.connect(fragment.getInstruction$dot_face_core_release().view.getId(),
                ConstraintSet.BOTTOM, anchorViewId, ConstraintSet.TOP);
        constraintSet.applyTo(fragment.getContentView$dot_face_core_release());

        Resources resources = Resources.getSystem();
        // The margin is zero, so any screen density converts it to 0 pixels.
        int bottomMarginInPixels = (int) (instructionBottomMargin * resources.getDisplayMetrics().density);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment
                .getInstruction$dot_face_core_release().view.getLayoutParams();
        // Only the bottom margin changes; the other three are written back unchanged.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, bottomMarginInPixels);
    }
}
