package com.bribetra.dot.animation;

/**
 * Plays an animated drawable, whichever drawable class backs it.
 */
public interface AnimatedDrawableController {
    void start();

    void stop();

    void clearAnimationCallbacks();
}
