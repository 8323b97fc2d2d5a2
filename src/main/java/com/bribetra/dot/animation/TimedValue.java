/*
 * Immutable pair of an int value and a timestamp; IntDebouncer stores its last accepted value in
 * one.
 */
package com.bribetra.dot.animation;

public final class TimedValue {
    public final int value;
    public final long timestamp;

    public TimedValue(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
