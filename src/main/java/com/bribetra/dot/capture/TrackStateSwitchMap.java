/*
 * Lookup table from TrackState ordinal to switch case number: TRACKED is 1, LOST is 2, and others
 * are 0. A missing constant leaves 0.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.enums.TrackState;

public abstract class TrackStateSwitchMap {
    public static final int[] $SwitchMap$com$bribetra$iface$enums$TrackState;

    static {
        int[] map = new int[TrackState.values().length];
        try {
            map[TrackState.TRACKED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TrackState.LOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bribetra$iface$enums$TrackState = map;
    }
}
