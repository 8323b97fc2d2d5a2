/*
 * Rejects a module list that requests more than one module from the same face check category.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public final class ModuleCategoryValidator implements ListCallback {

    @Override
    public final void accept(List requestedModules) {
        for (FaceCheckType faceCheckType : FaceCheckType.values()) {

            // Counts the requested modules that belong to this category.
            int require = 0;
            // Example: two requested modules whose ids both appear in one category's id list push
            // require to 2, which throws. The same module requested twice also counts twice.
            for (Module moduleId : faceCheckType.getModuleIds()) {
                for (DotFaceModule requestedModule : (List<DotFaceModule>) requestedModules) {
                    if (requestedModule.getId() == moduleId) {
                        require++;
                    }
                }
            }

            if (require > 1) {
                throw new IllegalArgumentException("Requested modules contain more than one modules in category: " + faceCheckType);
            }
        }
    }
}
