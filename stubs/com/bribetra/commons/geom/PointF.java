package com.bribetra.commons.geom;

/**
 * Stand-in for the maker's commons point (not served here), in pixels.
 */
public final class PointF {
    public final float x;
    public final float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
