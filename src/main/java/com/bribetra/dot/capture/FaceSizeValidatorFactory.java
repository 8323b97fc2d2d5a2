/*
 * Picks a face size validator from the first installed model, in registry order, whose id is
 * DETECTION_FAST or DETECTION_BALANCED. It throws IllegalStateException when no model matches.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.ArrayList;

public abstract class FaceSizeValidatorFactory {
    public static FaceSizeValidator create() {
        DotFaceModuleChecks checks = DotFaceModuleChecks.INSTANCE;
        for (DotFaceModule module : (ArrayList<DotFaceModule>) DotFaceModuleChecks.moduleRegistry.modelInstaller.models) {
            if (module.getId() == Module.DETECTION_FAST) {
                // DETECTION_FAST gets the fixed 12-pixel minimum check.
                return new MinFaceSizeValidator2();
            }
            if (module.getId() == Module.DETECTION_BALANCED) {
                return new MinFaceSizeValidator();
            }
        }
        throw new IllegalStateException("No detection module activated.");
    }
}
