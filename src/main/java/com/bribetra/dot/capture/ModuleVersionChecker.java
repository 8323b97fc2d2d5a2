/*
 * Checks a list of DotFaceModule objects against the fixed string in requiredVersion. accept
 * throws IllegalArgumentException at the first module whose getName() differs from it, and returns
 * normally for an empty or fully matching list.
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;

import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

public final class ModuleVersionChecker implements ListCallback {
    @NonNull
    public final String requiredVersion;

    public ModuleVersionChecker() {
        this.requiredVersion = "8.6.1";
    }

    @Override
    public void accept(List modules) {
        // The raw list is cast without a check, so an element that is not a DotFaceModule fails
        // with ClassCastException when the loop reaches it.
        for (DotFaceModule module : (List<DotFaceModule>) modules) {
            if (!requiredVersion.equals(module.getName())) {
                throw new IllegalArgumentException("Version mismatch." +
                        " Requested module " + module + " version " + module.getName() + " does not match core module version: " + requiredVersion);
            }
        }
    }


}
