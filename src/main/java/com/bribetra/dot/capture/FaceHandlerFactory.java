/*
 * Lazily creates one shared FaceHandler and configures it on the first request; later calls return
 * the same instance and ignore their configuration argument. The detection speed mode is taken
 * from the first installed model that is a fast or balanced detection module. The method is
 * synchronized on the class, so concurrent first calls build the handler only once.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.DotFaceLibraryConfiguration;
import com.bribetra.dot.face.modules.DotFaceModule;
import com.bribetra.iface.FaceHandler;
import com.bribetra.iface.enums.FaceCropMethodValue;
import com.bribetra.iface.enums.FaceTemplateExtractionSpeedAccuracyMode;
import com.bribetra.iface.enums.FacedetSpeedAccuracyMode;
import com.bribetra.iface.enums.Parameter;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FaceHandlerFactory {
    public static FaceHandler handler;
    /**
     * Maximum detection image size, passed to the handler as a string parameter.
     */
    public static final String maxImageSize = Integer.toString(1200);

    public static synchronized FaceHandler getFaceHandler(DotFaceLibraryConfiguration dotFaceLibraryConfiguration) {
        FaceHandler faceHandler;
        if (handler == null) {
            handler = new FaceHandler();
            handler.setParam(Parameter.FACE_CROP_METHOD, FaceCropMethodValue.FULL_FRONTAL.toString());
            handler.setParam(Parameter.FACE_DET_MAX_IMAGE_SIZE, maxImageSize);
            FaceHandler faceHandler2 = handler;
            Parameter parameter = Parameter.FACEDET_SPEED_ACCURACY_MODE;
            ArrayList<DotFaceModule> arrayList = (ArrayList<DotFaceModule>) DotFaceModuleChecks.moduleRegistry.modelInstaller.models;
            Iterator<DotFaceModule> it = arrayList.iterator();
            String str = null;
            // Scans models in registry order; the first fast or balanced detection module wins, so
            // order decides when both are installed.
            while (true) {
                if (it.hasNext()) {
                    DotFaceModule dotFaceModule = it.next();
                    if (dotFaceModule.getId() == Module.DETECTION_FAST) {
                        str = FacedetSpeedAccuracyMode.FAST.toString();
                        break;
                    } else if (dotFaceModule.getId() == Module.DETECTION_BALANCED) {
                        str = FacedetSpeedAccuracyMode.BALANCED.toString();
                        break;
                    }
                } else {
                    break;
                }
            }
            if (str == null) {
                // Clearing the static field keeps the partly configured handler from being
                // returned, so the next call starts the setup over.
                handler = null;
                throw new IllegalStateException("No detection module activated.");
            }
            faceHandler2.setParam(parameter, str);
            handler.setParam(Parameter.FACETMPLEXT_SPEED_ACCURACY_MODE, FaceTemplateExtractionSpeedAccuracyMode.FAST.toString());
            handler.setParam(Parameter.MIN_BG_RATIO, "1");
            // Without a configuration, the confidence threshold parameter is not set here.
            if (dotFaceLibraryConfiguration != null) {
                // The threshold is scaled by 10000 and sent as a string; 0.5 becomes "5000.0".
                handler.setParam(Parameter.FACEDET_CONFIDENCE_THRESHOLD, String.valueOf(dotFaceLibraryConfiguration.getFaceDetectionConfidenceThreshold() * 10000.0d));
            }
        }
        faceHandler = handler;
        return faceHandler;
    }
}
