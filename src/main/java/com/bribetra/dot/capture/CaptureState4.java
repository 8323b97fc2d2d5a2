/*
 * Holds three capture steps and a finished step for a liveness flow and forwards each frame to
 * whichever step is current. The constructor wires a distant capture around the first
 * AutoCaptureProcessor, a detection step around the tracking processor and a close-up capture
 * around the second processor. The detection and close-up steps share one FaceSampleValidator, and
 * every step gets this context. The distant step starts current. setState changes which step
 * receives frames, and the two image setters store pairs that the matching getters hand back.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult;
import com.bribetra.dot.facecapture.CaptureProcessor;
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameResult;
import com.bribetra.dot.facecapture.FaceCaptureProcessor.FrameSample;
import com.bribetra.dot.facecapture.FaceSampleValidator;
import com.bribetra.dot.facecapture.FinishedProcessState;
import com.bribetra.dot.facecapture.LivenessContext;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.messages.TripleEncoder;

public final class CaptureState4 implements LivenessContext<BgrRawImage, FaceDetector.Face, FaceAutoCaptureDetection, MagnifEyeLivenessResult> {
    /**
     * The distant-capture step, returned by getFaceDetectedState and current at construction.
     */
    public final DistantCaptureController faceDetectedState;
    /**
     * The detection step, returned by getCapturedState.
     */
    public final DetectionStep capturedState;
    /**
     * The close-up capture step, returned by getCancelledState.
     */
    public final CloseUpCaptureState cancelledState;
    public final FinishedProcessState finishedState;
    public CaptureProcessor currentState;
    /**
     * Pair stored by setFaceImage and returned by getFaceImage.
     */
    public LivenessContext.FaceImagePair faceImage;
    /**
     * Pair stored by setLastFaceImage and returned by getCurrentFaceImage.
     */
    public LivenessContext.FaceImagePair lastFaceImage;

    public CaptureState4(AutoCaptureProcessor processor, AutoCaptureProcessor processor2, FaceTrackingFrameProcessor statsProcessor,
            BitmapJpegEncoder faceEncoder, CaptureSession2 captureSession, TripleEncoder encoder) {
        // The validator is built around this context before the steps, so the detection and
        // close-up steps share the same instance.
        FaceSampleValidator faceSampleValidator = new FaceSampleValidator(this);
        this.faceDetectedState = new DistantCaptureController(this, processor);
        this.capturedState = new DetectionStep(this, statsProcessor, faceSampleValidator, captureSession);
        this.cancelledState = new CloseUpCaptureState(this, processor2, faceSampleValidator, faceEncoder, captureSession, encoder);
        this.finishedState = new FinishedProcessState();
        this.currentState = faceDetectedState;
    }

    @Override
    public FrameResult processSample(FrameSample frame) {
        // Each frame goes only to the current step, so the result depends on whichever step
        // setState chose last.
        return currentState.process(frame);
    }

    @Override
    public CaptureProcessor getIdleState() {
        // Returns the current step; it is null only if setState was given null.
        CaptureProcessor captureProcessor = currentState;
        if (captureProcessor != null) {
            return captureProcessor;
        }
        return null;
    }

    @Override
    public CaptureProcessor getFaceDetectedState() {
        return faceDetectedState;
    }

    @Override
    public LivenessContext.FaceImagePair getFaceImage() {
        return faceImage;
    }

    @Override
    public CaptureProcessor getCapturedState() {
        return capturedState;
    }

    @Override
    public CaptureProcessor getCancelledState() {
        return cancelledState;
    }

    @Override
    public LivenessContext.FaceImagePair getCurrentFaceImage() {
        return lastFaceImage;
    }

    @Override
    public CaptureProcessor getFinishedState() {
        return finishedState;
    }

    @Override
    public void setLastFaceImage(LivenessContext.FaceImagePair image) {
        lastFaceImage = image;
    }

    @Override
    public void setState(CaptureProcessor state) {
        // Switches the step that later calls to processSample reach.
        currentState = state;
    }

    @Override
    public void reset() {
        // Finishes only the current state (the middle phase goes on to the close-up); the other
        // states keep their data.
        currentState.finish();
    }

    @Override
    public void setFaceImage(LivenessContext.FaceImagePair faceImagePair) {
        faceImage = faceImagePair;
    }
}
