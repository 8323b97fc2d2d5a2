package com.bribetra.dot.face.detection.fast;

public final class R {
    private R() {}

    public static final class raw {
        public static final int face_attribute_mouth_status_sha1 = 0x7f110008;
        public static final int face_detector_eye_validation = 0x7f11000b;
        public static final int face_detector_eye_validation_sha1 = 0x7f11000c;
        public static final int face_attribute_eye_status_sha1 = 0x7f110004;
        public static final int face_detector_landmarks_fast = 0x7f11000f;
        public static final int face_detector_face_regressor_sha1 = 0x7f11000e;
        public static final int face_attribute_glass_status_sha1 = 0x7f110006;
        public static final int face_attribute_mouth_status = 0x7f110007;
        public static final int face_attribute_eye_status = 0x7f110003;
        public static final int face_detector_landmarks_fast_sha1 = 0x7f110010;
        public static final int face_attribute_glass_status = 0x7f110005;
        public static final int face_detector_face_regressor = 0x7f11000d;

        private raw() {}
    }
}
