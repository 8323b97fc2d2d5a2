/*
 * Turns one camera sample into a capture snapshot. The frame is cropped to the configured region
 * and fed to a face tracker, and the tracked face is checked against the capture rules. The
 * tracking session is state shared across calls. The first call to open sets its first timestamp,
 * which triggers a one-time tracker configuration and becomes the time base for every later frame.
 * Each call to open returns the cropped image, the frame parameters, the messages of the failed
 * rules and the detection result. close shuts down the tracker handler.
 */
package com.bribetra.dot.capture;

import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.core.validation.IntervalFloat;
import com.bribetra.dot.face.image.FaceImage;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.iface.Face;
import com.bribetra.iface.Track;
import com.bribetra.iface.enums.Parameter;
import com.bribetra.iface.enums.TrackDetectionSelection;
import com.bribetra.iface.enums.TrackState;
import com.bribetra.iface.enums.TrackType;

import java.util.ArrayList;

import kotlin.math.MathKt;

public final class FaceTrackingFrameProcessor implements CaptureSession {
    public final IntervalDouble faceSizeRatioInterval;

    public final RectangleDouble region;

    public final TrackRequest trackingSession;

    @Override
    public CaptureSnapshot2 open(FrameSample sample) {
        FailedReasonCollector collector = this.conditions;

        BgrRawImage image = BgrImageCropper.crop(sample.frame, this.region);
        long timestamp = sample.timestamp;
        FaceImage faceImage = new FaceImage(image, this.faceSizeRatioInterval);
        TrackRequest session = this.trackingSession;
        PerformanceTracer.mark(ProcessingStage.DETECTION);
        if (session.firstTimestamp == null) {
            // Configure the tracker once, on the first frame
            session.firstTimestamp = timestamp;
            ImageSize size = faceImage.getBgrRawImage().getSize();
            IntervalDouble ratioInterval = faceImage.getFaceSizeRatioInterval();
            int shorterSide = size.resolveShorterSide();
            double shorterSideLength = shorterSide;
            // The object size bounds are the face size ratio interval scaled by the crop's shorter
            // side. For example, a 480 pixel shorter side with ratios 0.1 to 0.5 gives bounds of
            // 48 and 240. These are rounded to whole pixels and passed to the tracker as strings.
            IntervalFloat objectSize = new IntervalFloat((float) (ratioInterval.getMin() * shorterSideLength),
                    (float) (ratioInterval.getMax() * shorterSideLength));
            String minObjectSize = String.valueOf(MathKt.roundToInt(objectSize.getMin()));
            String maxObjectSize = String.valueOf(MathKt.roundToInt(objectSize.getMax()));
            session.trackHandler.setParam(Parameter.TRACK_MIN_OBJECT_SIZE, minObjectSize);
            session.trackHandler.setParam(Parameter.TRACK_MAX_OBJECT_SIZE, maxObjectSize);
            session.trackHandler.setParam(Parameter.TRACK_DISCOVERY_FREQUENCE_MS, "500");
            session.trackHandler.setParam(Parameter.TRACK_DEEP_TRACK, "true");
            session.trackHandler.setParam("pa.enable_set_private_params", "true");
            session.trackHandler.setParam("track.disable_ms", "true");
        }
        BgrRawImage bgrRawImage = faceImage.getBgrRawImage();
        if (bgrRawImage == null) {
            throw new IllegalArgumentException("'bgrRawImage' must not be null");
        }
        RawBGRImage rawImage = new RawBGRImage(bgrRawImage.getSize().getWidth(), bgrRawImage.getSize().getHeight(),
                bgrRawImage.getBytes());
        // This is the time since the first frame, so the first frame is tracked at 0. A sample
        // older than the first would give a negative value.
        long elapsed = timestamp - session.firstTimestamp;
        session.trackHandler.track(rawImage, elapsed, session.tracks);
        ImageSize size = bgrRawImage.getSize();
        // Only the first track slot is read, and any other tracks the handler fills are ignored.
        Track track = session.tracks[0];
        TrackState state = track.getState();
        int stateCase;
        if (state == null) {
            stateCase = -1;
        } else {
            // The switch map turns the state's ordinal into a case number. A null state becomes -1
            // and, like every case other than 1 and 2, produces an empty pair.
            stateCase = TrackStateSwitchMap.$SwitchMap$com$bribetra$iface$enums$TrackState[state.ordinal()];
        }
        FaceDetectionPair metrics;
        if (stateCase != 1) {
            if (stateCase != 2) {
                metrics = new FaceDetectionPair();
            } else {
                // Case 2 also cleans the track, then reports nothing for this frame.
                track.clean();
                metrics = new FaceDetectionPair();
            }
        } else if (track.getType() != TrackType.FACE) {
            metrics = new FaceDetectionPair();
        } else {
            // A face is reported only for case 1 on a face-type track, using that track's most
            // recent detection.
            Face face = track.getFace(TrackDetectionSelection.LAST);
            if (face == null) {
                metrics = new FaceDetectionPair();
            } else {
                FaceAttributeNormalizer trackedFace = new FaceAttributeNormalizer(face);
                metrics = new FaceDetectionPair(session.session.createFace(size, trackedFace, session.query), trackedFace);
            }
        }
        // The parameters carry the cropped image size, not the full frame size.
        FaceAutoCaptureFrameParameters params = new FaceAutoCaptureFrameParameters(
                image.getSize(), metrics.face, sample.tiltAngles);


        // Collect failed rule messages in the order rules were declared.
        ArrayList<String> reasons = collector.getFailedReasons(params);

        return new CaptureSnapshot2(image, params, reasons, metrics.result);
    }

    @Override
    public void close() {
        // Closes the tracker handler owned by the tracking session.
        this.trackingSession.trackHandler.close();
    }

    public FaceTrackingFrameProcessor(IntervalDouble faceSizeRatioInterval,
                                      RectangleDouble region,
                                      BgrImageCropper cropper,
                                      TrackRequest trackingSession,
                                      FailedReasonCollector conditions) {
        this.faceSizeRatioInterval = faceSizeRatioInterval;
        this.region = region;
        this.trackingSession = trackingSession;
        this.conditions = conditions;
    }

    public final FailedReasonCollector conditions;
}
