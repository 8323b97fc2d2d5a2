/*
 * Cancels any running transition, then places the face view at the center of the reference view
 * and resets stepCount to 0.
 */
package com.bribetra.dot.capture;

import android.view.View;

import com.bribetra.dot.core.geometry.PointFloat;

// Helper that centers the liveness view.
public final class ViewCentering {
    public final View faceView;
    public final View referenceView;
    public final TransitionAnimation transition;
    public int stepCount;

    public final void centerFaceView() {
        // Cancelling first keeps a running transition from moving the view after it is centered.
        transition.cancel();
        PointFloat p = new PointFloat(
                0.5f * (referenceView.getWidth() - faceView.getWidth()),
                0.5f * (referenceView.getHeight() - faceView.getHeight()));
        faceView.setX(p.getX());
        faceView.setY(p.getY());
        this.stepCount = 0;
    }

    public ViewCentering(View faceView, View referenceView, TransitionAnimation transition) {
        this.faceView = faceView;
        this.referenceView = referenceView;
        this.transition = transition;
    }
}
