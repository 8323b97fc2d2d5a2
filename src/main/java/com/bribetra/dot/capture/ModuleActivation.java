/*
 * Guards that throw IllegalStateException when a module or check category is not enabled by
 * DotFaceModuleChecks, and return normally otherwise.
 */
package com.bribetra.dot.capture;

public abstract class ModuleActivation {

    public static final void requireModuleActive(Module module) {
        if (!DotFaceModuleChecks.isModuleEnabled(module)) {
            throw new IllegalStateException(
                    (("Module: '" + module) + "' is not activated.").toString());
        }
    }

    public static final void requireCategoryActive(FaceCheckType category) {
        if (!DotFaceModuleChecks.isCheckEnabled(category)) {
            throw new IllegalStateException(
                    (("Module category: '" + category) + "' is not activated.").toString());
        }
    }
}
