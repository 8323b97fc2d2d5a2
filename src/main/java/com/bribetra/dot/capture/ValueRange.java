/*
 * Immutable closed range of two doubles. The constructor rejects from > to but allows equal ends
 * such as (1.0, 1.0).
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;

public final class ValueRange {
    public final double from;
    public final double to;

    public ValueRange(double from, double to) {
        // Double.compare orders NaN above all numbers, so a NaN from is rejected unless to is also
        // NaN.
        if (Double.compare(from, to) > 0) {
            throw new IllegalArgumentException("'from' must not be > 'to'");
        }
        this.from = from;
        this.to = to;
    }

    @NonNull
    @Override
    public String toString() {
        return "ValueRange{" +
                "from=" + from +
                ", to=" + to +
                '}';
    }


}
