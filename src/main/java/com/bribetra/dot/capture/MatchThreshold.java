/*
 * Holds a fixed match threshold of 0.35 as a serializable value whose equality and hash depend on
 * that double alone.
 */
package com.bribetra.dot.capture;

import java.io.Serializable;

public final class MatchThreshold implements Serializable {

    public final double threshold;

    public MatchThreshold() {
        threshold = 0.35;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof MatchThreshold))
            return false;

        MatchThreshold obj = (MatchThreshold) o;

        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        return Double.compare(threshold, obj.threshold) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(threshold);
    }

    @Override
    public String toString() {
        return "";
    }

}
