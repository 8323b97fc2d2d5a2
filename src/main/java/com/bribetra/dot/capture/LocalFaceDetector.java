/*
 * Implements FaceDetector on top of the shared FaceHandler. detect checks that the detection
 * category is active, copies the input's BGR pixels into a RawBGRImage and turns the image's
 * face-size ratio interval into pixel bounds. It then runs the handler and converts each face it
 * finds through FaceResultBuilder.createFace. The FaceResultBuilder is created once per detector
 * and reused on every call.
 */
package com.bribetra.dot.capture;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.image.FaceImage;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.iface.FaceHandler;

import java.util.ArrayList;
import java.util.List;

public final class LocalFaceDetector implements FaceDetector {
    public final FaceResultBuilder engine;

    public LocalFaceDetector() {
        engine = new FaceResultBuilder();
    }

    @Override
    public List<FaceDetector.Face> detect(FaceImage image, FaceDetectionQuery query, int maxFaces) {

        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION);

        RawBGRImage rawImage;
        {
            BgrRawImage bgrRawImage = image.getBgrRawImage();
            // A FaceImage without BGR data is rejected here, before the size lookup below calls
            // getBgrRawImage again.
            if (bgrRawImage == null) {
                throw new IllegalArgumentException("'bgrRawImage' must not be null");
            }
            rawImage = new RawBGRImage(bgrRawImage.getSize().getWidth(), bgrRawImage.getSize().getHeight(), bgrRawImage.getBytes());
        }

        ImageSize imageSize = image.getBgrRawImage().getSize();
        IntervalDouble ratioInterval = image.getFaceSizeRatioInterval();
        // Both bounds scale with resolveShorterSide(): if it gives 480 and the ratio interval is
        // 0.1..0.5, the handler searches for faces between 48 and 240 pixels.
        int shorterSide = imageSize.resolveShorterSide();
        double min = ratioInterval.getMin() * shorterSide;
        double max = ratioInterval.getMax() * shorterSide;
        IntervalFloat faceSize = new IntervalFloat((float) min, (float) max);


        ImageSize size = new ImageSize(rawImage.width, rawImage.height);
        FaceHandler handler;
        synchronized (FaceHandlerFactory.class) {
            handler = FaceHandlerFactory.getFaceHandler(null);
        }
        // maxFaces is passed straight to the handler. The output list is sized to the returned
        // array, and the faces keep the handler's order.
        com.bribetra.iface.Face[] faces = handler.detect(rawImage, faceSize.getMin(), faceSize.getMax(), maxFaces);
        ArrayList<FaceDetector.Face> detectedFaces = new ArrayList<>(faces.length);

        for (com.bribetra.iface.Face face : faces) {
            FaceAttributeNormalizer convertedFace = new FaceAttributeNormalizer(face);
            // Each face is converted with the full image size and the caller's query.
            FaceDetector.Face detection = engine.createFace(size, convertedFace, query);
            detectedFaces.add(detection);
        }

        return detectedFaces;
    }
}
