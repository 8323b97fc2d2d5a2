/*
 * Checks each requested module's dependencies: for every category a module depends on, at least
 * one requested module must come from that category. Any miss is rethrown as an exception naming
 * the module.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public final class ModuleDependencyValidator implements ListCallback {

    @Override
    public final void accept(List requestedModules) {
        for (DotFaceModule requestedModule : (List<DotFaceModule>) requestedModules) {
            try {
                checkAlternativeDependencies(requestedModules, requestedModule.getDependencies());
            } catch (Exception e) {
                throw new IllegalArgumentException(
                        "Missing dependency of requested module " + requestedModule,
                        e
                );
            }
        }
    }

    public static void checkAlternativeDependencies(List<? extends DotFaceModule> requestedModules, List<FaceCheckType> requestedDependencies) {

        // Each dependency category needs at least one of its modules among the requested ones.
        l1:
        for (FaceCheckType dependency : requestedDependencies) {
            // continue l1 moves on to the next dependency at the first match, so the throw is
            // reached only when no requested module matches any id of the category. An empty
            // dependency list always passes.
            for (DotFaceModule requestedModule : requestedModules) {
                for (Module moduleId : dependency.getModuleIds()) {
                    if (requestedModule.getId() == moduleId) {
                        continue l1;
                    }
                }
            }

            throw new IllegalArgumentException("Requested modules do not contain any of alternative dependent modules in category: " + dependency);
        }
    }
}
