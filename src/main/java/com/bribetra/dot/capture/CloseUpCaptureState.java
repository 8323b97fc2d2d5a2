/*
 * Per-frame processor for the close-up phase. Each frame goes to the auto-capture analyzer, and a
 * detected face that has a position is reported to the validator callback. A candidate image comes
 * from the auto-capture result or, once 20 seconds have passed since the first frame, from the raw
 * detection image. Once there is a candidate, three JPEG encodings are packed by the triple
 * encoder together with the session config, and the shared state is switched to its finished
 * state. The first frame's timestamp is the only timing state kept between calls.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult;
import com.bribetra.dot.face.commons.autocapture.DetectionPosition;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult;
import com.bribetra.dot.facecapture.CapturePhase;
import com.bribetra.dot.facecapture.CaptureProcessor;
import com.bribetra.dot.facecapture.FaceSampleValidator;
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameResult;
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameSample;
import com.bribetra.dot.facecapture.LivenessContext.FaceImagePair;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.messages.TripleEncoder;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

/**
 * Close-up phase: runs auto-capture on each frame, and once a candidate image exists it builds the
 * MagnifEye result and sets the finished state.
 */
public final class CloseUpCaptureState implements CaptureProcessor {

    public final CaptureState4 state;

    public final AutoCaptureProcessor analyzer;

    public final FaceSampleValidator detectionCallback;

    public final BitmapJpegEncoder imageEncoder;

    public final CaptureSession2 captureSession;

    public final TripleEncoder tripleEncoder;

    public MagnifEyeLivenessResult magnifEyeResult;

    /**
     * Events attached to every frame result; empty until a candidate is found, then fixed to the
     * close-up captured event for all later results.
     */
    public Set<FrameResult.FrameEvent> completedEvents;

    /**
     * Timestamp of the first processed frame; null until process runs once, then the base for the
     * 20-second fallback.
     */
    public Long firstFrameTimeMillis;

    public CloseUpCaptureState(
            CaptureState4 state,
            AutoCaptureProcessor analyzer,
            FaceSampleValidator detectionCallback,
            BitmapJpegEncoder imageEncoder,
            CaptureSession2 captureSession,
            TripleEncoder tripleEncoder) {

        this.state = state;
        this.analyzer = analyzer;
        this.detectionCallback = detectionCallback;
        this.imageEncoder = imageEncoder;
        this.captureSession = captureSession;
        this.tripleEncoder = tripleEncoder;
        this.completedEvents = SetsKt.emptySet();
    }

    
    @Override
    public FrameResult process(
            FrameSample frame) {

        // The frame's image is cast to BgrRawImage, so this state requires frames whose image is a
        // BGR raw image.
        ProcessingResult partialResult = this.analyzer.processFrame(new CaptureSample(frame.getTimestampMillis(), (BgrRawImage) frame.getImage(), frame.getDeviceTiltAngles(), frame.getTotalCaptureResult()));
        FaceDetector.Face detectedFace = partialResult.detection.getFace();
        // The validator is fed only when both the face and its position are present; the ratio of
        // face size to the image's shorter side travels with the image and face pair.
        if (detectedFace != null) {
            DetectionPosition position = detectedFace.getPosition();
            if (position != null) {
                this.detectionCallback.accept(new FaceImagePair<>(partialResult.detection.getBgrRawImage(), partialResult.detection.getFace()), partialResult.detection.getValidatorIdentifiers(), position.getSizeToImageShorterSideRatio());
            }
        }

        long currentTimestamp = frame.getTimestampMillis();
        if (this.firstFrameTimeMillis == null) {
            this.firstFrameTimeMillis = currentTimestamp;
        }

        BgrRawImage candidate = null;
        FaceAutoCaptureResult result = partialResult.result;
        if (result != null) {
            candidate = result.getBgrRawImage();
        } else if (currentTimestamp - this.firstFrameTimeMillis >= 20000L) {
            candidate = partialResult.detection.getBgrRawImage();
        }

        if (candidate != null) {
            // The first image comes from the face image held on the shared state, not from this
            // frame.
            byte[] closeUpBytes = this.imageEncoder.encode((BgrRawImage) this.state.faceImage.getImage());
            FaceImagePair lastFaceImage = this.state.lastFaceImage;
            BgrRawImage sourceImage;
            // The middle image is the last face image stored on the state; when that pair or its
            // image is absent, the candidate is used, so it is encoded twice.
            if (lastFaceImage == null || (sourceImage = (BgrRawImage) lastFaceImage.getImage()) == null) {
                sourceImage = candidate;
            }
            byte[] result2 = this.tripleEncoder.encode(closeUpBytes, this.imageEncoder.encode(sourceImage), this.imageEncoder.encode(candidate), this.captureSession.getSessionConfig());

            this.magnifEyeResult = new MagnifEyeLivenessResult((BgrRawImage) this.state.faceImage.getImage(), (FaceDetector.Face) this.state.faceImage.getFace(), result2);
            this.completedEvents = SetsKt.setOf(FrameResult.FrameEvent.CLOSE_UP_FACE_CAPTURED);
            // Switching currentState makes the finished state handle later frames; this frame
            // still returns the result built below.
            this.state.currentState = this.state.finishedState;
        }

        CapturePhase capturePhase;
        // Maps the analyzer's phase to its close-up counterpart; any other phase throws.
        switch (partialResult.phase) {
            case PRE_CANDIDATE_SELECTION:
                capturePhase = CapturePhase.CLOSE_UP_PRE_CANDIDATE_SELECTION;
                break;
            case CANDIDATE_SELECTION:
                capturePhase = CapturePhase.CLOSE_UP_CANDIDATE_SELECTION;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // magnifEyeResult stays null on every frame until a candidate has been found.
        return new FrameResult<>(partialResult.detection, capturePhase, this.magnifEyeResult, this.completedEvents);
    }

    
    @Override
    public void finish() {
        // Always throws; this state cannot be finished directly.
        throw new IllegalStateException("The close-up state phase can be started only when the controller is in the middle phase.");
    }
}
