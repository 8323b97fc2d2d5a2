package com.bribetra.dot.face.expressionneutral;

public final class R {

    private R() {

    }

    public static final class raw {

        public static final int face_attribute_expression = 2131820545;
        public static final int face_attribute_expression_sha1 = 2131820546;

        private raw() {

        }
    }
}
