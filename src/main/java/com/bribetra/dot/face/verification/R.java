package com.bribetra.dot.face.verification;

public final class R {

    private R() {

    }

    public static final class raw {

        public static final int face_verification_fast = 2131820561;
        public static final int face_verification_fast_sha1 = 2131820562;

        private raw() {

        }
    }
}
