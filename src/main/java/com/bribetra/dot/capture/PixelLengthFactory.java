/*
 * Scales the shorter side of a frame by ratio, rounding to nearest: 640 by 480 at 0.5 gives 240.
 */
package com.bribetra.dot.capture;

public abstract class PixelLengthFactory {

    public static PixelLength create(int width, int height, double ratio, double secondaryRatio) {
        double shorterSide = Math.min(width, height);
        int value = (int) Math.round(ratio * shorterSide);
        Math.round(shorterSide * secondaryRatio);
        return new PixelLength(value);
    }
}
