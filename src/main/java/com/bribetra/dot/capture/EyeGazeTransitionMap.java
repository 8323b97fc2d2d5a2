/*
 * Lookup table from transition type ordinal to switch case number: MOVE maps to 1, FADE to 2, and
 * any other type to 0.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessFragment;

public abstract class EyeGazeTransitionMap {
    public static final int[] $SwitchMap$com$bribetra$dot$face$liveness$eyegaze$EyeGazeLivenessFragment$Configuration$TransitionType;

    static {
        int[] map = new int[EyeGazeLivenessFragment.Configuration.TransitionType.values().length];
        try {
            map[EyeGazeLivenessFragment.Configuration.TransitionType.MOVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EyeGazeLivenessFragment.Configuration.TransitionType.FADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$bribetra$dot$face$liveness$eyegaze$EyeGazeLivenessFragment$Configuration$TransitionType = map;
    }
}
