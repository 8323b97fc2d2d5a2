package com.bribetra.dot.animation;

import android.os.SystemClock;

/**
 * An implementation of {@link IntDebounceFilter} that accepts integer values. <br/>
 * New value is accepted if it differs from the previously accepted value and at least
 * {@link IntDebounceFilter#MIN_INTERVAL_MS} milliseconds have passed since the last
 * accepted value.
 */
public final class IntDebouncer implements IntDebounceFilter {
    private TimedValue last;

    @Override
    public boolean accept(Integer value) {
        // elapsedRealtime is monotonic, so wall-clock changes do not shorten or stretch the
        // interval.
        final long now = SystemClock.elapsedRealtime();
        boolean shouldAccept = shouldAccept(value, now);
        if (shouldAccept) {
            // Only accepted values update last, so rejected ones never restart the interval.
            last = new TimedValue(value, now);
        }
        return shouldAccept;
    }

    @Override
    public void reset() {
        this.last = null;
    }

    private boolean shouldAccept(Integer value, long now) {
        if (value == null) {
            return false;
        }

        // On the first call or after reset, any non-null value is accepted.
        if (last == null) {
            return true;
        }

        if (last.value == value) {
            return false;
        }

        // Example: 5 accepted at 1000 ms. A 7 at 1599 ms is rejected, and a 7 at 1600 ms is
        // accepted.
        final long elapsed = now - last.timestamp;
        return elapsed >= MIN_INTERVAL_MS;
    }
}
