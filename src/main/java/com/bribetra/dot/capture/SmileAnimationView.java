/*
 * Creates a hidden square image view holding the smile animation for the smile liveness fragment
 * and controls its display. show makes it visible at full opacity and starts the animated
 * drawable; hide only fades opacity to zero and leaves it visible.
 */
package com.bribetra.dot.capture;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bribetra.dot.animation.AnimatedDrawableController;
import com.bribetra.dot.animation.AnimatorFactory;
import com.bribetra.dot.face.R;
import com.bribetra.dot.face.liveness.smile.SmileLivenessFragment;

import kotlin.math.MathKt;

public final class SmileAnimationView {
    public final SmileLivenessFragment fragment;
    public final ImageView imageView;
    public final AnimatedDrawableController animation;

    public SmileAnimationView(SmileLivenessFragment smileLivenessFragment, ConstraintLayout constraintLayout, double sizeRatio) {
        this.fragment = smileLivenessFragment;
        // Side length is sizeRatio times the layout's current width: width 1000 at ratio 0.2 gives
        // 200 by 200, while a zero width before layout gives a zero-sized view.
        int roundToInt = MathKt.roundToInt(sizeRatio * constraintLayout.getWidth());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(roundToInt, roundToInt);
        ImageView imageView = new ImageView(smileLivenessFragment.requireContext());
        this.imageView = imageView;
        imageView.setId(View.generateViewId());
        imageView.setLayoutParams(layoutParams);
        // 8 is View.GONE, so the view takes no space until show.
        imageView.setVisibility(8);
        Drawable drawable = ContextCompat.getDrawable(smileLivenessFragment.requireContext(), R.drawable.animation_smile);
        imageView.setImageDrawable(drawable);
        this.animation = AnimatorFactory.INSTANCE.create(drawable, null);
    }

    public static final void show(SmileAnimationView view) {
        view.imageView.setVisibility(0);
        // Alpha is reset because hide leaves the view visible but fully transparent.
        view.imageView.setAlpha(1.0f);
        view.animation.start();
    }

    public static final void hide(SmileAnimationView view) {
        view.imageView.animate().alpha(0.0f).start();
    }
}
