/*
 * Lookup table from Phase ordinal to switch case number: PRE_CANDIDATE_SELECTION is 1,
 * CANDIDATE_SELECTION is 2, and others are 0. A NoSuchFieldError leaves an entry at 0.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.autocapture.Phase;

public abstract class PhaseSwitchMap2 {
    public static final int[] $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase;

    static {
        int[] map = new int[Phase.values().length];
        try {
            map[Phase.PRE_CANDIDATE_SELECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Phase.CANDIDATE_SELECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bribetra$dot$face$commons$autocapture$Phase = map;
    }
}
