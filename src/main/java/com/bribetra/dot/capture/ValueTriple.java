/*
 * Immutable holder of an index, a count and a label, created only through the static of factory.
 */
package com.bribetra.dot.capture;

public final class ValueTriple {
    private final int count;

    private final int index;

    private final String label;

    private ValueTriple(int index, int count, String label) {
        this.index = index;
        this.count = count;
        this.label = label;
    }

    public final int getCount() {
        return count;
    }

    public final String getLabel() {
        return label;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Arguments go in the order index, count, label, matching the private constructor rather than
     * the order the fields are declared in.
     */
    public static ValueTriple of(int index, int count, String label) {
        return new ValueTriple(
                index,
                count,
                label
        );
    }
}
