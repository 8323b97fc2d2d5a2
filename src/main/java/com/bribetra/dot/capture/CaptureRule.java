/*
 * Contract for one capture check: a per-frame test, a message code naming the check, and the
 * quality query the check depends on.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.quality.FaceQualityQuery;

public interface CaptureRule {

    public abstract boolean isSatisfied(FaceAutoCaptureFrameParameters frame);

    public abstract String getMessage();

    public abstract FaceQualityQuery getQuery();
}
