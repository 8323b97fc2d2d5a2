/*
 * Compares faces by template. Each face image goes through the injected FaceDetector, which is
 * asked for at most one face, and that face's template is taken. The injected TemplateMatcher then
 * scores the reference bytes against the probe bytes. The FaceImage and Template overloads both
 * end in the byte-array overload, which does the probe detection and the matching.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.image.FaceImage;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.similarity.FaceMatcher;
import com.bribetra.dot.face.similarity.Template;
import com.bribetra.dot.face.similarity.TemplateMatcher;

import kotlin.collections.CollectionsKt;

public final class TemplateFaceMatcher implements FaceMatcher {
    public final FaceDetector detector;
    public final TemplateMatcher templateMatcher;

    public TemplateFaceMatcher(FaceDetector detector, TemplateMatcher templateMatcher) {
        this.detector = detector;
        this.templateMatcher = templateMatcher;
    }

    @Override
    public FaceMatcher.Result match(FaceImage referenceImage, FaceImage probeImage) {

        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);

        // Only the first detected face is used. An empty list and a face without a template both
        // end as REFERENCE_FACE_NOT_DETECTED.
        FaceDetector.Face referenceFace = CollectionsKt.firstOrNull(this.detector.detect(referenceImage, new FaceDetectionQuery(new FaceQualityQuery(), false, false, true), 1));
        Template referenceTemplate = referenceFace != null ? referenceFace.getTemplate() : null;

        if (referenceTemplate == null) {
            throw new FaceMatcher.MatchException(FaceMatcher.MatchException.Error.REFERENCE_FACE_NOT_DETECTED, null);
        }


        // The byte-array overload runs this check again, so each entry point is checked whether it
        // is called directly or through another overload.
        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);
        return this.match(referenceTemplate.getBytes(), probeImage);

    }

    @Override
    public FaceMatcher.Result match(Template referenceTemplate, FaceImage probeImage) {
        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);
        return this.match(referenceTemplate.getBytes(), probeImage);
    }

    @Override
    public FaceMatcher.Result match(byte[] referenceTemplate, FaceImage probeImage) {
        ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION);
        // A missing probe face or template raises PROBE_FACE_NOT_DETECTED before any matching
        // takes place.
        FaceDetector.Face probeFace = CollectionsKt.firstOrNull(this.detector.detect(probeImage, new FaceDetectionQuery(new FaceQualityQuery(), false, false, true), 1));
        Template probeTemplate = probeFace != null ? probeFace.getTemplate() : null;

        if (probeTemplate == null) {
            throw new FaceMatcher.MatchException(FaceMatcher.MatchException.Error.PROBE_FACE_NOT_DETECTED, null);
        }


        byte[] probeBytes = probeTemplate.getBytes();
        TemplateMatcher.Result result;
        try {
            // A TemplateMatcher failure is rethrown as a TEMPLATE MatchException with the original
            // exception as its cause; a successful score is passed through unchanged.
            result = this.templateMatcher.match(referenceTemplate, probeBytes);
        } catch (TemplateMatcher.MatchException e) {
            throw new FaceMatcher.MatchException(FaceMatcher.MatchException.Error.TEMPLATE, e);
        }

        double score = result.getScore();
        return new FaceMatcher.Result(score);
    }

}
