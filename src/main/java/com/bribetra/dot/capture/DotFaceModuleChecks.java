/*
 * Answers whether face modules or checks are available by scanning the list of DotFaceModule
 * objects held by one shared IFaceInitializer's model installer. isModuleEnabled looks for one
 * module id. isCheckEnabled succeeds when the id of any loaded module belongs to the set that a
 * FaceCheckType requires. Both methods read the list on every call, so the result follows whatever
 * the installer holds at that moment, and an empty list gives false.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class DotFaceModuleChecks {
    @NotNull
    public static final DotFaceModuleChecks INSTANCE;
    @NotNull
    public static final IFaceInitializer moduleRegistry = new IFaceInitializer();

    /**
     * The shared registry, for callers that hold an instance (DotFaceLibrary).
     */
    @NotNull
    public IFaceInitializer getIFaceInitializer() {
        return moduleRegistry;
    }

    /**
     * Linear scan that compares ids with == and returns true at the first loaded module whose
     * getId matches; reaching the end of the list gives false.
     */
    public static boolean isModuleEnabled(@NotNull Module id) {
        ArrayList loaded = moduleRegistry.modelInstaller.models;
        boolean enabled;
        if (loaded instanceof Collection && loaded.isEmpty()) {
            enabled = false;
        } else {
            Iterator iterator = loaded.iterator();

            do {
                if (!iterator.hasNext()) {
                    enabled = false;
                    return enabled;
                }

                DotFaceModule module = (DotFaceModule) iterator.next();
                if (module.getId() != id) continue;
                enabled = true;
                break;
            } while (true);

            return enabled;
        }

        return enabled;
    }

    /**
     * Example: DETECTION requires DETECTION_FAST or DETECTION_BALANCED, so a list that holds only
     * the balanced module gives true. The work grows as the number of loaded modules times the
     * number of required ids.
     */
    public static boolean isCheckEnabled(@NotNull FaceCheckType checkType) {
        ArrayList loaded = moduleRegistry.modelInstaller.models;
        boolean enabled;
        if (loaded instanceof Collection && loaded.isEmpty()) {
            enabled = false;
        } else {
            Iterator moduleIterator = loaded.iterator();

            while (true) {
                if (!moduleIterator.hasNext()) {
                    enabled = false;
                    break;
                }

                DotFaceModule module = (DotFaceModule) moduleIterator.next();
                Set requiredIds = checkType.getModuleIds();
                boolean matches;
                // A check type with no required ids matches no module, so it stays disabled.
                if (requiredIds instanceof Collection && requiredIds.isEmpty()) {
                    matches = false;
                } else {
                    Iterator idIterator = requiredIds.iterator();

                    while (true) {
                        if (!idIterator.hasNext()) {
                            matches = false;
                            break;
                        }

                        Module requiredId = (Module) idIterator.next();
                        if (module.getId() != requiredId) {
                            continue;
                        }

                        matches = true;
                        break;
                    }
                }

                if (matches) {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }

    static {
        DotFaceModuleChecks instance = new DotFaceModuleChecks();
        INSTANCE = instance;
    }
}
