/*
 * Holds a WeightedScorer that is created lazily, by ScorerFactory, on first access.
 */
package com.bribetra.dot.capture;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyDefaults {
    public static final LazyDefaults instance = new LazyDefaults();
    public static final Lazy<WeightedScorer> defaults = LazyKt.lazy(ScorerFactory.INSTANCE);
}
