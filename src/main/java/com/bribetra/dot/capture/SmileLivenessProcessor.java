/*
 * Drives one smile liveness session frame by frame. createSession runs each frame through a lazily
 * built AutoCaptureProcessor, records face presence in a PhaseTracker and raises a one-time alert
 * when the face is first lost. Once an image to analyze is available, it sends that image with the
 * session's last capture to SmileAnalyzer. The resulting SmileLivenessResult stays in a field and
 * is returned with every later state, and the session switches to its finished state.
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.messages.SmileAnalyzer;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

public final class SmileLivenessProcessor implements SessionFactory {
    @NonNull
    public final CaptureDefaults defaults;

    @NonNull
    public final SmileLivenessSession state;

    @NonNull
    public final FaceResultBuilder faceResultBuilder;

    @NonNull
    public final PhaseTracker captureTracker;
    @NonNull
    public final BitmapJpegEncoder jpegEncoder;

    @NonNull
    public final com.bribetra.dot.camera2.CaptureSession2 captureSession;
    @NonNull
    public final SmileAnalyzer smileAnalyzer;

    @NonNull
    public final Lazy pipeline;

    /**
     * Set on the first frame without a face and never cleared here, so the presence-lost alert
     * fires at most once while this stays true.
     */
    public boolean faceLost;

    /**
     * Replaced on every frame: it holds either the single presence-lost alert or an empty set.
     */
    @NonNull
    public Set<CaptureEvent> alerts;

    @Nullable
    public SmileLivenessResult livenessResult;


    @Nullable
    public Long firstTimestamp;

    @Override
    public SmileCaptureState createSession(CaptureFrame frame) {

        CaptureSample sample = new CaptureSample(frame.timestamp, frame.image, frame.tiltAngles, frame.captureResult);

        // The pipeline is built lazily on the first frame through DetectionPipelineLambda.
        ProcessingResult result = ((AutoCaptureProcessor) pipeline.getValue()).processFrame(sample);
        long now = frame.timestamp;

        if (firstTimestamp == null) {
            firstTimestamp = now;
        }

        // A face counts as present unless the detection's validator identifiers include
        // FACE_NOT_DETECTED.
        boolean facePresent = !result.detection.getValidatorIdentifiers().contains("FACE_NOT_DETECTED");

        captureTracker.update(now, facePresent, true);

        if (!facePresent && !faceLost) {
            faceLost = true;
            alerts = SetsKt.setOf(CaptureEvent.CRITICAL_FACE_PRESENCE_LOST);
        } else {
            alerts = SetsKt.emptySet();
        }


        // Without a captured result, the current frame is analyzed once 10 seconds have passed
        BgrRawImage analyzeImage = result.result != null
                ? result.result.getBgrRawImage()
                : now - firstTimestamp >= 10000
                ? result.detection.getBgrRawImage()
                : null;

        if (analyzeImage != null) {


            // Needs state.lastCapture to be set. Both images are JPEG-encoded and sent together
            // with the session config.
            byte[] analysis = smileAnalyzer.analyze(jpegEncoder.encode(state.lastCapture.image), jpegEncoder.encode(analyzeImage), captureSession.getSessionConfig());

            int frameCount = captureTracker.frameCount;
            long duration = captureTracker.lastTimestamp - captureTracker.firstTimestamp;
            ArrayList frames = captureTracker.segments;
            // The rate is frames per second of tracked time: 30 frames over a duration of 2000
            // gives 30 / 2.0 = 15.
            CaptureStatistics statistics = new CaptureStatistics(frameCount, duration, frameCount / (duration / 1000.0), frames);

            livenessResult = new SmileLivenessResult(
                    state.lastCapture.image,
                    state.lastCapture.face,
                    analyzeImage,
                    analysis,
                    statistics);

            // This frame still returns a state below, and that state carries the new
            // livenessResult.
            state.currentState = state.finishedState;
        }


        int captureState;

        // Only the two candidate-selection phases map to state codes; any other phase throws
        // NoWhenBranchMatchedException.
        switch (result.phase) {
            case PRE_CANDIDATE_SELECTION:
                captureState = 3;
                break;
            case CANDIDATE_SELECTION:
                captureState = 4;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return new SmileCaptureState(result.detection, captureState, livenessResult, alerts);
    }

    public SmileLivenessProcessor(
            @NonNull SmileLivenessSession state,
            @NonNull FaceResultBuilder faceResultBuilder,
            @NonNull PhaseTracker captureTracker,
            @NonNull BitmapJpegEncoder jpegEncoder,
            @NonNull com.bribetra.dot.camera2.CaptureSession2 captureSession,
            @NonNull SmileAnalyzer smileAnalyzer) {
        this.defaults = new CaptureDefaults();
        this.state = state;
        this.faceResultBuilder = faceResultBuilder;
        this.captureTracker = captureTracker;
        this.jpegEncoder = jpegEncoder;
        this.captureSession = captureSession;
        this.smileAnalyzer = smileAnalyzer;
        this.pipeline = LazyKt.lazy(new DetectionPipelineLambda(this));
        this.alerts = SetsKt.emptySet();
    }

}
