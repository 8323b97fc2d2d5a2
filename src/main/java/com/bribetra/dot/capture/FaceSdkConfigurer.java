/*
 * Sets two parameters on the shared IFace instance, enabling private parameters before setting the
 * passive liveness phrase.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.IFace;

public abstract class FaceSdkConfigurer {

    public static void configure() {
        IFace.getInstance().setParam("pa.enable_set_private_params", "true");
        IFace.getInstance().setParam("exclusive.passive_liveness.phrase", "TibIvWoMXt85Mik0");
    }

}
