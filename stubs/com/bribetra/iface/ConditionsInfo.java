package com.bribetra.iface;

/**
 * Stand-in for the maker's native face engine (not served here): one evaluated precondition, an
 * attribute's value and the range it must lie in.
 */
public final class ConditionsInfo {
    private final boolean evaluated;
    private final float value;
    private final float rangeMin;
    private final float rangeMax;

    ConditionsInfo(boolean evaluated, float value, float rangeMin, float rangeMax) {
        this.evaluated = evaluated;
        this.value = value;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public float getValue() {
        return value;
    }

    public float getRangeMin() {
        return rangeMin;
    }

    public float getRangeMax() {
        return rangeMax;
    }
}
