/*
 * Maps each kind of face check to the set of modules that can provide it.
 * DotFaceModuleChecks.isCheckEnabled treats a check as available when any one of those modules is
 * loaded.
 */
package com.bribetra.dot.capture;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public enum FaceCheckType {
    BACKGROUND_UNIFORMITY(Collections.singleton(Module.BACKGROUND_UNIFORMITY)),
    /**
     * Detection is the only check backed by two modules, and either one is enough.
     */
    DETECTION(new FastAndBalancedDetectionSet()),
    EXPRESSION_NEUTRAL(Collections.singleton(Module.EXPRESSION_NEUTRAL)),
    EYE_GAZE_LIVENESS(Collections.singleton(Module.EYE_GAZE_LIVENESS)),
    PASSIVE_LIVENESS(Collections.singleton(Module.PASSIVE_LIVENESS)),
    VERIFICATION(Collections.singleton(Module.VERIFICATION));

    @NotNull
    private final Set<Module> moduleIds;

    private FaceCheckType(Set moduleId) {
        this.moduleIds = moduleId;
    }

    @NotNull
    public final Set<Module> getModuleIds() {
        return this.moduleIds;
    }
}
