/*
 * Maps each Phase ordinal to a small case number: PRE_CANDIDATE_SELECTION to 1 and
 * CANDIDATE_SELECTION to 2, while any other phase stays 0.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.autocapture.Phase;

// Lookup table used when switching over Phase values.
public abstract class PhaseOrdinalMap {
    public static final int[] $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase;

    static {
        int[] ordinals = new int[Phase.values().length];
        // A missing enum constant is skipped, so the rest of the table still gets filled.
        try {
            ordinals[Phase.PRE_CANDIDATE_SELECTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Phase.CANDIDATE_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase = ordinals;
    }
}
