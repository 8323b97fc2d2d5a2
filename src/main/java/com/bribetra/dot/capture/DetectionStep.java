/*
 * Processes face capture frames. Each frame is wrapped as a FrameSample and opened by the tracking
 * pipeline. When the snapshot has a face with a position, the image-face pair, the failed reasons
 * and the face's size-to-shorter-side ratio go to the sample validator. Every frame is also
 * submitted to the statistics session, marked as having a face unless FACE_NOT_DETECTED failed.
 * finish switches the shared CaptureState4 to its cancelledState.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.core.statistics.ElapsedTime;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.commons.autocapture.DetectionPosition;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.facecapture.CaptureProcessor;
import com.bribetra.dot.facecapture.CapturePhase;
import com.bribetra.dot.facecapture.FaceCaptureProcessor;
import com.bribetra.dot.facecapture.LivenessContext;
import com.bribetra.dot.facecapture.FaceSampleValidator;
import com.bribetra.dot.image.BgrRawImage;

import kotlin.collections.SetsKt;

// Face detection: finds a face, returns MIDDLE
public final class DetectionStep implements CaptureProcessor {
    public final CaptureState4 session;
    public final FaceTrackingFrameProcessor pipeline;
    public final FaceSampleValidator resultSink;
    public final CaptureSession2 statistics;

    @Override
    public final FaceCaptureProcessor.FrameResult process(FaceCaptureProcessor.FrameSample input) {
        FrameSample frame = new FrameSample(input.getTimestampMillis(), (BgrRawImage) input.getImage(), input.getDeviceTiltAngles());
        CaptureSnapshot2 snapshot = pipeline.open(frame);
        FaceDetector.Face face = snapshot.options.face;
        if (face != null) {
            DetectionPosition detPos = face.getPosition();
            // A face with no position skips the validator, but the frame is still recorded below.
            if (detPos != null) {
                resultSink.accept(new LivenessContext.FaceImagePair<>(snapshot.image, snapshot.options.face), snapshot.failedReasons, detPos.getSizeToImageShorterSideRatio());
            }
        }
        // The raw BGR bytes and capture result are recorded for every frame, including frames with
        // no face.
        statistics.submitSample(new CaptureSession2.CapturedFrame(((BgrRawImage) input.getImage()).getBytes(), input.getTotalCaptureResult(), !snapshot.failedReasons.contains("FACE_NOT_DETECTED"), input.getTimestampMillis()));
        CapturePhase phase = CapturePhase.MIDDLE;
        FaceAutoCaptureDetection detection = new FaceAutoCaptureDetection(snapshot, new ElapsedTime(null));
        // Every frame reports MIDDLE with an empty event set, whatever the snapshot holds.
        return new FaceCaptureProcessor.FrameResult<>(detection, phase, null, SetsKt.emptySet());
    }

    /**
     * Ends the middle phase: the shared session goes on to the close-up state.
     */
    @Override
    public final void finish() {
        CaptureState4 state = this.session;
        state.currentState = state.cancelledState;
    }

    public DetectionStep(CaptureState4 session, FaceTrackingFrameProcessor pipeline, FaceSampleValidator resultSink, CaptureSession2 statistics) {
        this.session = session;
        this.pipeline = pipeline;
        this.resultSink = resultSink;
        this.statistics = statistics;
    }
}
