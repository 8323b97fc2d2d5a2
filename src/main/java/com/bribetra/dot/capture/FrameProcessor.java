/*
 * Runs one camera frame through the face tracker and the capture rules. On the first frame it
 * records firstTimestamp and configures the tracker's object size range from the face size ratio
 * interval. Each frame is then tracked with a time offset from that first frame. The state of the
 * single track decides whether a face, a liveness frame count and a liveness score are read. The
 * resulting frame parameters go to the failed-reason collector, and everything is returned as a
 * FrameResult. The TrackingRequest is shared state whose timestamp and track array persist across
 * calls.
 */
package com.bribetra.dot.capture;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.dot.core.geometry.TiltAngles;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.image.FaceImage;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.iface.Face;
import com.bribetra.iface.Track;
import com.bribetra.iface.enums.LivenessState;
import com.bribetra.iface.enums.Parameter;
import com.bribetra.iface.enums.TrackDetectionSelection;
import com.bribetra.iface.enums.TrackState;
import com.bribetra.iface.enums.TrackTrackingMode;
import com.bribetra.iface.enums.TrackType;

import java.util.ArrayList;

import kotlin.math.MathKt;

public final class FrameProcessor {

    public final IntervalDouble faceSizeRatioInterval;
    public final TrackingRequest trackRequest;
    public final FailedReasonCollector pipeline;

    public FrameProcessor(IntervalDouble faceSizeRatioInterval, BgrImageCropper cropper, TrackingRequest trackRequest, FailedReasonCollector pipeline) {
        this.faceSizeRatioInterval = faceSizeRatioInterval;
        this.trackRequest = trackRequest;
        this.pipeline = pipeline;
    }

    public final FrameResult process(TimedFrame timedFrame) {
        BgrRawImage imageValue = timedFrame.frame;
        BgrRawImage bgrImage = BgrImageCropper.crop(imageValue, null);
        long timestamp = timedFrame.timestamp;
        TiltAngles captureResultTilt = timedFrame.tiltAngles;
        Double livenessScore;

        FaceImage faceImage = new FaceImage(bgrImage, faceSizeRatioInterval);
        TrackingRequest trackRequest = this.trackRequest;
        FaceSelection selection;

        // Runs on every frame, before the tracker is touched.
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION);

        // The tracker is configured on the first frame; later frames are timed relative to it.
        if (trackRequest.firstTimestamp == null) {
            trackRequest.firstTimestamp = timestamp;

            ImageSize imageSize = faceImage.getBgrRawImage().getSize();
            IntervalDouble faceSizeRatioInterval = faceImage.getFaceSizeRatioInterval();

            // Object size bounds scale the ratio interval by the shorter image side. For example,
            // ratios 0.1 to 0.5 on a 640x480 image give 48 and 240 pixels, which are passed as
            // rounded strings.
            int shorterSide = imageSize.resolveShorterSide();
            double shorterSideLength = shorterSide;

            IntervalFloat objectSizeInterval = new IntervalFloat((float) (faceSizeRatioInterval.getMin() * shorterSideLength), (float) (faceSizeRatioInterval.getMax() * shorterSideLength));

            String minObjectSize = String.valueOf(MathKt.roundToInt(objectSizeInterval.getMin()));
            String maxObjectSize = String.valueOf(MathKt.roundToInt(objectSizeInterval.getMax()));

            trackRequest.trackHandler.setParam(Parameter.TRACK_MIN_OBJECT_SIZE, minObjectSize);
            trackRequest.trackHandler.setParam(Parameter.TRACK_MAX_OBJECT_SIZE, maxObjectSize);
            trackRequest.trackHandler.setParam(Parameter.TRACK_DISCOVERY_FREQUENCE_MS, "1000");

            trackRequest.trackHandler.setParam("pa.enable_set_private_params", "true");
            trackRequest.trackHandler.setParam("track.liveness_eye_valid_threshold", "600");

            trackRequest.trackHandler.setParam(Parameter.TRACK_TRACKING_MODE, TrackTrackingMode.LIVENESS_DOT.toString());
            // options.value sets the minimum dot position count; options.flag later decides
            // whether a liveness score is reported.
            trackRequest.trackHandler.setParam(Parameter.TRACK_MIN_DOT_POSITION_COUNT, String.valueOf(trackRequest.options.value));
        }

        BgrRawImage imageTrack = faceImage.getBgrRawImage();

        // Fails fast with IllegalArgumentException when the face image holds no raw image.
        if (imageTrack == null)
            throw new IllegalArgumentException("'bgrRawImage' must not be null");

        RawBGRImage img = new RawBGRImage(
                imageTrack.getSize().getWidth(),
                imageTrack.getSize().getHeight(),
                imageTrack.getBytes()
        );

        // Tracker time is milliseconds since the first frame. If the first frame came at 5000 and
        // this one at 5040, the offset is 40; the first frame itself always gets 0.
        long deltaTime = timestamp - trackRequest.firstTimestamp;

        // The tracker updates the shared tracks array in place, and only index 0 is read
        // afterwards.
        trackRequest.trackHandler.track(img, deltaTime, trackRequest.tracks);

        ImageSize imageSize = imageTrack.getSize();

        Track track = trackRequest.tracks[0];
        TrackState trackState = track.getState();
        // Only a TRACKED face-type track that has a last face yields a face. Every other branch
        // builds a selection holding just the liveness frame count.
        if (trackState == TrackState.TRACKED) {

            TrackType trackType = track.getType();

            if (trackType != TrackType.FACE) {
                selection =  new FaceSelection(track.getLivenessFramesCount());
            } else {
                Face face = track.getFace(TrackDetectionSelection.LAST);

                if (face == null) {
                    selection = new FaceSelection(track.getLivenessFramesCount());
                } else {
                    FaceAttributeNormalizer faceAttributeNormalizer = new FaceAttributeNormalizer(face);
                    FaceDetector.Face processedFace = trackRequest.session.createFace(imageSize, faceAttributeNormalizer, trackRequest.query);

                    int livenessFramesCount = track.getLivenessFramesCount();

                    // A score is reported only when options.flag is set and liveness is
                    // INPROGRESS_ENOUGH or FINISHED_ENOUGH; otherwise it is null.
                    if (trackRequest.options.flag && (track.getLivenessState() == LivenessState.INPROGRESS_ENOUGH || track.getLivenessState() == LivenessState.FINISHED_ENOUGH)){
                        livenessScore = track.getLivenessScore();
                    } else {
                        livenessScore = null;
                    }

                    // The last argument repeats the liveness check without the flag, so it can be
                    // true while the score is null.
                    selection = new FaceSelection(
                            processedFace,
                            faceAttributeNormalizer,
                            livenessFramesCount,
                            livenessScore,
                            track.getLivenessState() == LivenessState.INPROGRESS_ENOUGH || track.getLivenessState() == LivenessState.FINISHED_ENOUGH
                    );
                }
            }
        } else if (trackState == TrackState.LOST) {
            // A lost track is cleaned before its liveness frame count is read.
            track.clean();
            selection = new FaceSelection(
                    track.getLivenessFramesCount()
            );
        } else {
            selection = new FaceSelection(track.getLivenessFramesCount());
        }

        // The rules see the frame size, a face that may be null, and the device tilt. Face-based
        // rules then fail on a null face, while tilt-only rules can still pass.
        FaceAutoCaptureFrameParameters frame = new FaceAutoCaptureFrameParameters(
                bgrImage.getSize(),
                selection.face,
                captureResultTilt
        );

        ArrayList<String> failedReasons = pipeline.getFailedReasons(frame);

        return new FrameResult(
                bgrImage,
                frame,
                failedReasons,
                selection.evaluation,
                selection.attempts,
                selection.score,
                selection.valid
        );
    }
}
