/*
 * Initializes the IFace engine with a licence and a models directory, logging the engine version
 * before and a success message after.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.Logger2;
import com.bribetra.iface.IFace;

public final class IFaceInitializer {
    public static final String TAG = "dot-face:".concat("p");
    public final ModelInstaller modelInstaller = new ModelInstaller(new ModelInstallerConfig());

    public static void initialize(byte[] licence, String modelsPath) {
        String tag = TAG;
        Logger2.debug(tag, "Initializing " + IFace.getInstance().getVersion() + "...");
        // SDK configuration runs before licence initialization.
        FaceSdkConfigurer.configure();
        IFace.getInstance().initWithLicence(licence, modelsPath);
        Logger2.debug(tag, "IFace initialized successfully.");
    }
}
