/*
 * Shows and hides the eye-gaze hint text view. showText sets the text and makes the view visible
 * and opaque. hide resets the debounce filter and removes the view from layout. fadeOut animates
 * alpha to zero with an AnimationEndListener attached.
 */
package com.bribetra.dot.capture;

import android.view.View;
import android.widget.TextView;

import com.bribetra.dot.animation.IntDebounceFilter;
import com.bribetra.dot.animation.IntDebouncer;
import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessFragment;

import kotlin.jvm.functions.Function0;

public final class EyeGazeHintPresenter {
    public final EyeGazeLivenessFragment fragment;
    public final TextView hintView;
    public final IntDebounceFilter progress;
    public final Function0 onFinished;

    public EyeGazeHintPresenter(EyeGazeLivenessFragment fragment, TextView tv, Function0 onFinished) {
        IntDebouncer newProgress = new IntDebouncer();
        this.fragment = fragment;
        this.hintView = tv;
        // An IntDebouncer backs the progress filter, and hide is the only member here that resets
        // it.
        this.progress = newProgress;
        this.onFinished = onFinished;
    }

    /**
     * Fades the hint to fully transparent. The attached AnimationEndListener is notified of the
     * fade, so work that depends on the fade ending belongs there.
     */
    public static final void fadeOut(EyeGazeHintPresenter presenter) {
        presenter.hintView.animate().alpha(0.0f).setListener(new AnimationEndListener(presenter)).start();
    }

    public final void showText(int resId) {
        hintView.setText(resId);
        hintView.setAlpha(1.0f);
        hintView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        progress.reset();
        hintView.setVisibility(View.GONE);
        // Alpha goes back to 1 while the view is gone, undoing any fade.
        hintView.setAlpha(1.0f);
    }

}
