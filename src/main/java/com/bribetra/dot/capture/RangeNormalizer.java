/*
 * Maps a value in a closed range linearly onto 0 to 1 and throws when it lies outside; 5 in the
 * range 0 to 10 gives 0.5.
 */
package com.bribetra.dot.capture;

public class RangeNormalizer {
    public double normalize(float value, ValueRange range) {
        if (Double.compare((double) value, range.from) < 0 || Double.compare((double) value, range.to) > 0) {
            throw new IllegalArgumentException(("Value: " + value + " is out of range: " + range));
        }
        return (((double) value) - range.from) / (range.to - range.from);
    }
}
