/*
 * Moves a view to a target point with ViewPropertyAnimator and reports completion through onEnd
 * via AnimationEndListener3. The last started animator is kept so that cancel can stop it, and
 * cancel before any animate call does nothing.
 */
package com.bribetra.dot.capture;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.bribetra.dot.core.geometry.PointFloat;

import kotlin.jvm.functions.Function0;

public final class ViewMoveAnimator implements TransitionAnimation {
    public final View view;

    public final long durationMillis;

    public final Function0 onEnd;

    public ViewPropertyAnimator animator;

    public ViewMoveAnimator(View view, long durationMillis, Function0 onEnd) {
        super();

        this.view = view;
        this.durationMillis = durationMillis;
        this.onEnd = onEnd;
    }

    /**
     * Moves view to given position.
     *
     * `from` value is ignored.
     */
    @Override
    public final void animate(PointFloat from, PointFloat to) {
        // Animates absolute x and y positions, so the move ends at the target point wherever the
        // view currently is.
        ViewPropertyAnimator animation = this.view.animate()
                .x(to.getX())
                .y(to.getY())
                .setDuration(this.durationMillis)
                .setListener(new AnimationEndListener3(this));

        animation.start();

        // Stored after start so that cancel targets the most recent move.
        this.animator = animation;
    }

    /**
     * Cancel animation.
     */
    @Override
    public final void cancel() {
        ViewPropertyAnimator animation = this.animator;
        if (animation != null) {
            animation.cancel();
        }
    }
}
