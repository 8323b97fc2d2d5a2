/*
 * Cross-fades two views. animate places the outgoing view, fully opaque, at one point and the
 * incoming view, fully transparent, at another. It then fades the outgoing view out and the
 * incoming view in. onFinished runs through AnimationEndListener2 when the fade-in ends. Both
 * animators are kept so cancel can stop whichever has been started.
 */
package com.bribetra.dot.capture;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.bribetra.dot.core.geometry.PointFloat;

import kotlin.jvm.functions.Function0;

// Crossfade animation helper for TransitionAnimation
public final class CrossFadeTransition implements TransitionAnimation {
    public final View incomingView;
    public final View outgoingView;
    public final long duration;
    public final Function0 onFinished;
    public ViewPropertyAnimator outgoingAnimator;
    public ViewPropertyAnimator incomingAnimator;

    @Override
    public final void animate(PointFloat outgoingPoint, PointFloat incomingPoint) {
        View outgoingView = this.outgoingView;
        // Opacity and visibility are reset first, so a view hidden or faded by an earlier run
        // starts from a known state.
        outgoingView.setAlpha(1.0f);
        outgoingView.setVisibility(View.VISIBLE);
        outgoingView.setX(outgoingPoint.getX());
        outgoingView.setY(outgoingPoint.getY());
        View incomingView = this.incomingView;
        incomingView.setAlpha(0.0f);
        incomingView.setVisibility(View.VISIBLE);
        incomingView.setX(incomingPoint.getX());
        incomingView.setY(incomingPoint.getY());
        // Both fades use the same duration.
        ViewPropertyAnimator outgoingAnimator = this.outgoingView.animate().alpha(0.0f).setDuration(this.duration);
        outgoingAnimator.start();
        // Kept so cancel can reach it; each call to animate replaces the previous reference.
        this.outgoingAnimator = outgoingAnimator;
        // Only the fade-in carries the end listener, so the callback follows the incoming view's
        // animation, not the outgoing one.
        ViewPropertyAnimator incomingAnimator = this.incomingView.animate().alpha(1.0f).setDuration(this.duration).setListener(new AnimationEndListener2(this));
        incomingAnimator.start();
        this.incomingAnimator = incomingAnimator;
    }

    @Override
    public final void cancel() {
        ViewPropertyAnimator animator = this.outgoingAnimator;
        // The null checks cover cancel being called before animate has ever run.
        if (animator != null) animator.cancel();
        ViewPropertyAnimator animator2 = this.incomingAnimator;
        if (animator2 != null) animator2.cancel();
    }

    public CrossFadeTransition(View incomingView, View outgoingView, long duration, Function0 onFinished) {
        this.incomingView = incomingView;
        this.outgoingView = outgoingView;
        this.duration = duration;
        this.onFinished = onFinished;
    }
}
