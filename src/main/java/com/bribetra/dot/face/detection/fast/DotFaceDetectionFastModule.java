/*
 * Describes the fast detection module: six solver models with their SHA-1 checksum resources and
 * file names, no face check dependencies, the Module.DETECTION_FAST id and a version string.
 * Instances come only from of(), and each getter returns the same list instance the field was
 * built with.
 */
package com.bribetra.dot.face.detection.fast;

import com.bribetra.dot.capture.FaceCheckType;
import com.bribetra.dot.capture.Module;
import com.bribetra.dot.capture.ValueTriple;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DotFaceDetectionFastModule implements DotFaceModule {
    /**
     * Each triple pairs a model's raw resource, its sha1 resource and the solver file name;
     * Arrays.asList gives a fixed-size list, so add or remove throws while set still works.
     */
    public final List<ValueTriple> models = Arrays.asList(
            ValueTriple.of(R.raw.face_attribute_eye_status, R.raw.face_attribute_eye_status_sha1, "face-attribute-eye-status.solver"),
            ValueTriple.of(R.raw.face_attribute_glass_status, R.raw.face_attribute_glass_status_sha1, "face-attribute-glass-status.solver"),
            ValueTriple.of(R.raw.face_attribute_mouth_status, R.raw.face_attribute_mouth_status_sha1, "face-attribute-mouth-status.solver"),
            ValueTriple.of(R.raw.face_detector_eye_validation, R.raw.face_detector_eye_validation_sha1, "face-detector-eye-validation.solver"),
            ValueTriple.of(R.raw.face_detector_face_regressor, R.raw.face_detector_face_regressor_sha1, "face-detector-face-regressor.solver"),
            ValueTriple.of(R.raw.face_detector_landmarks_fast, R.raw.face_detector_landmarks_fast_sha1, "face-detector-landmarks-fast.solver")
    );

    /**
     * An empty immutable list, so this module declares no face check dependencies.
     */
    public final List<FaceCheckType> dependencies = Collections.emptyList();

    private DotFaceDetectionFastModule() {
    }

    public static DotFaceDetectionFastModule of() {
        return new DotFaceDetectionFastModule();
    }

    @Override
    public final List<FaceCheckType> getDependencies() {
        return dependencies;
    }

    @Override
    public final List<ValueTriple> getFeatures() {
        return models;
    }

    @Override
    public final String getName() {
        return "8.6.1";
    }

    @Override
    public final Module getId() {
        return Module.DETECTION_FAST;
    }
}
