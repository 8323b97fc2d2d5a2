/*
 * Animates between two points; cancel stops a running animation.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.geometry.PointFloat;

public interface TransitionAnimation {
    void animate(PointFloat from, PointFloat to);

    void cancel();
}
