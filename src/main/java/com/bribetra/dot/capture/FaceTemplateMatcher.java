/*
 * Compares two face templates through the shared face handler after requiring the verification
 * category to be active. The raw match result is divided by 100 to give the score, and handler
 * errors are rethrown as MatchException.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.similarity.Template;
import com.bribetra.dot.face.similarity.TemplateMatcher;
import com.bribetra.iface.FaceHandler;
import com.bribetra.iface.IFaceException;

public final class FaceTemplateMatcher implements TemplateMatcher {
    @Override
    public final Result match(Template template, Template template2) {
        // Checked here as well as in the byte overload it delegates to.
        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);
        return match(template.getBytes(), template2.getBytes());
    }

    @Override
    public final Result match(byte[] byteArray, byte[] byteArray2) {
        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);
        try {
            FaceHandler handler;
            synchronized (FaceHandlerFactory.class) {
                handler = FaceHandlerFactory.getFaceHandler(null);
            }
            // Example: a raw result of 85 gives a score of 0.85.
            double m = (double) handler.matchTemplates(byteArray, byteArray2) / 100.0;
            return new Result(m);
        } catch (IFaceException faceHandlerException) {
            throw new TemplateMatcher.MatchException(faceHandlerException);
        }
    }
}
