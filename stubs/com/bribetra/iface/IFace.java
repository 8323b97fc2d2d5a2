package com.bribetra.iface;

import com.bribetra.iface.enums.ConditionsId;
import com.bribetra.iface.enums.IFaceExceptionCode;


/**
 * Stand-in for the maker's native face engine (not served here). It validates licences and
 * accepts none: {@link #initWithLicence} always refuses, so the engine never leaves the
 * uninitialised state through its own calls, and detection and matching refuse to run until a
 * passed initialisation has left a models folder here.
 */
public final class IFace {
    private static final IFace INSTANCE = new IFace();

    /**
     * The models folder of a passed initialisation; null while the engine is not initialised.
     */
    private String modelsPath;

    private IFace() {
    }

    public static IFace getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "IFace stand-in";
    }

    public void setParam(String name, String value) {
        // The stand-in engine has no tunable parameters.
    }

    public void initWithLicence(byte[] licence, String modelsDirPath) {
        throw new IFaceException(IFaceExceptionCode.INVALID_LICENSE, "The licence is not valid.");
    }

    public void terminate() {
        modelsPath = null;
    }

    /**
     * The preconditions of an attribute, as "ATTRIBUTE min max" ranges separated by ";": the head
     * must face the camera closely enough for the attribute to be trusted.
     */
    public static String getConditionsString(ConditionsId id) {
        switch (id) {
            case IFACE_CONDITIONS_ID_PASSIVE_LIVENESS_NEARBY:
                return "YAW_ANGLE -20 20;PITCH_ANGLE -15 15";
            default:
                return "YAW_ANGLE -30 30;PITCH_ANGLE -30 30";
        }
    }

    static void requireInitialized() {
        if (INSTANCE.modelsPath == null) {
            throw new IFaceException(IFaceExceptionCode.NOT_INITIALIZED, "IFace is not initialized.");
        }
    }
}
