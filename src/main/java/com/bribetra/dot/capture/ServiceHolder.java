/*
 * Creates one FaceDetectorService and one ConditionsChecker per instance and exposes both as final
 * fields.
 */
package com.bribetra.dot.capture;

public final class ServiceHolder {

    public final FaceDetectorService detector;

    public final ConditionsChecker matcher;

    public ServiceHolder() {
        this.detector = new FaceDetectorService();
        this.matcher = new ConditionsChecker();
    }
}
