/*
 * Capture rule that passes only when the face's glasses score is at or below the configured
 * maximum. A missing face, quality, wearables or glasses result makes it fail. Its message is
 * GLASSES_PRESENT, and its query is what CaptureSessionFactory merges into the detection query.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.validation.DoubleRangeValidator;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.Glasses;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.Wearables;
import com.bribetra.dot.face.quality.WearablesQuery;


public final class GlassesPresentRule implements CaptureRule {
    /**
     * Highest glasses score still accepted.
     */
    public final double threshold;
    public final String identifier;
    public final FaceQualityQuery query;

    @Override
    public final boolean isSatisfied(FaceAutoCaptureFrameParameters frameParameters) {
        FaceDetector.Face face = frameParameters.face;
        if (face != null) {
            FaceQuality faceQuality = face.getFaceQuality();
            if (faceQuality != null) {
                Wearables wearables = faceQuality.getWearables();
                if (wearables != null) {
                    Glasses glasses = wearables.getGlasses();
                    if (glasses != null) {
                        // Example: with a maximum of 0.3, a score of 0.25 passes and 0.4 fails.
                        return glasses.getScore() <= this.threshold;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final String getMessage() { return identifier; }

    @Override
    public final FaceQualityQuery getQuery() { return query; }

    public GlassesPresentRule(double maxGlassesScore) {
        this.threshold = maxGlassesScore;
        // Maximums outside the interval 0 to 1 are rejected by the range validator.
        DoubleRangeValidator.checkInInterval(maxGlassesScore, new IntervalDouble(0.0, 1.0));
        this.identifier = "GLASSES_PRESENT";
        // The wearables part of this query is what yields the glasses score read in isSatisfied.
        this.query = new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(), new WearablesQuery(true, false));
    }
}
