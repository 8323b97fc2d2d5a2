package com.bribetra.dot.animation;

/**
 * A filter which decides whether to take a new integer value into account.
 */
public interface IntDebounceFilter {
    /**
     * Minimum milliseconds between two accepted values that differ.
     */
    long MIN_INTERVAL_MS = 600;

    /**
     * Determines whether the new value should be accepted or rejected.
     *
     * @param value new detected value
     * @return true if the filter accepts the new value
     */
    boolean accept(Integer value);

    /**
     * Forgets the last accepted value.
     */
    void reset();
}
