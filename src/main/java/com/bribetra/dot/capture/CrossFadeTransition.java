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
    public ViewPropertyAnimator incomingAnimator;
    public ViewPropertyAnimator outgoingAnimator;

    @Override
    public final void animate(PointFloat outgoingPoint, PointFloat incomingPoint) {
        View outgoingView = this.outgoingView;
        outgoingView.setAlpha(1.0f);
        outgoingView.setVisibility(View.VISIBLE);
        outgoingView.setX(outgoingPoint.getX());
        outgoingView.setY(outgoingPoint.getY());
        View incomingView = this.incomingView;
        incomingView.setAlpha(0.0f);
        incomingView.setVisibility(View.VISIBLE);
        incomingView.setX(incomingPoint.getX());
        incomingView.setY(incomingPoint.getY());
        // incomingAnimator holds the outgoing view's fade-out, and outgoingAnimator holds the
        // incoming view's fade-in. Both fades use the same duration.
        ViewPropertyAnimator incomingAnimator = this.outgoingView.animate().alpha(0.0f).setDuration(this.duration);
        incomingAnimator.start();
        this.incomingAnimator = incomingAnimator;
        ViewPropertyAnimator outgoingAnimator = this.incomingView.animate().alpha(1.0f).setDuration(this.duration).setListener(new AnimationEndListener2(this));
        outgoingAnimator.start();
        this.outgoingAnimator = outgoingAnimator;
    }

    /**
     * Stops both fades if they were started. Before the first animate, both fields are null and
     * nothing happens.
     */
    @Override
    public final void cancel() {
        ViewPropertyAnimator animator = this.incomingAnimator;
        if (animator != null) animator.cancel();
        ViewPropertyAnimator animator2 = this.outgoingAnimator;
        if (animator2 != null) animator2.cancel();
    }

    public CrossFadeTransition(View incomingView, View outgoingView, long duration, Function0 onFinished) {
        this.incomingView = incomingView;
        this.outgoingView = outgoingView;
        this.duration = duration;
        this.onFinished = onFinished;
    }
}
