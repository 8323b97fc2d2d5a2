/*
 * Capture processor for the distant phase. It wraps each frame sample in a CaptureSample, runs it
 * through the auto-capture processor, and maps the returned phase onto the distant capture phases.
 * When a result arrives, it stores the face image pair in the shared CaptureState4 and switches
 * that state's current processor to its captured state, so later frames are handled there. Calling
 * finish in this phase is refused.
 */
package com.bribetra.dot.capture;

import android.hardware.camera2.TotalCaptureResult;

import com.bribetra.dot.core.geometry.TiltAngles;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.facecapture.CaptureProcessor;
import com.bribetra.dot.facecapture.CapturePhase;
import com.bribetra.dot.facecapture.FaceCaptureProcessor;
import com.bribetra.dot.facecapture.LivenessContext;
import com.bribetra.dot.image.BgrRawImage;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

public final class DistantCaptureController implements CaptureProcessor {

    /**
     * Shared with the other phase processors; this class writes lastFaceImage and currentState on
     * it.
     */
    public final CaptureState4 state;

    public final AutoCaptureProcessor controller;

    /**
     * Starts empty and becomes a one-element set once the distant face is captured. It is never
     * cleared afterwards, so every later result from this instance still carries the event.
     */
    public Set<FaceCaptureProcessor.FrameResult.FrameEvent> reportedEvents;

    public DistantCaptureController(CaptureState4 state, AutoCaptureProcessor controller) {
        super();

        this.state = state;
        this.controller = controller;
        this.reportedEvents = SetsKt.emptySet();
    }

    /**
     * Processes a frame in the distant phase and reports the distant face capture once a result is available.
     */
    @Override
    public final FaceCaptureProcessor.FrameResult process(FaceCaptureProcessor.FrameSample frameSample) {
        // Repackages the sample fields into the controller's own sample type. The image is cast to
        // BgrRawImage, so any other image type throws ClassCastException.
        long timestamp = frameSample.getTimestampMillis();
        BgrRawImage image = (BgrRawImage) frameSample.getImage();
        TiltAngles tiltAngles = frameSample.getDeviceTiltAngles();
        TotalCaptureResult totalCaptureResult = frameSample.getTotalCaptureResult();
        CaptureSample captureSample = new CaptureSample(timestamp, image, tiltAngles, totalCaptureResult);
        ProcessingResult processingResult = this.controller.processFrame(captureSample);

        FaceAutoCaptureResult result = processingResult.result;
        if (result != null) {
            this.reportedEvents = SetsKt.setOf(FaceCaptureProcessor.FrameResult.FrameEvent.DISTANT_FACE_CAPTURED);
            BgrRawImage bgrRawImage = result.getBgrRawImage();
            FaceDetector.Face face = result.getFace();
            this.state.lastFaceImage = new LivenessContext.FaceImagePair(
                    bgrRawImage,
                    face
            );
            CaptureState4 captureState = this.state;

            // From now on the state holder points at the middle phase for later frames.
            captureState.currentState = captureState.capturedState;
        }

        CapturePhase phase;
        // Only the two processing phases are mapped; any other value throws
        // NoWhenBranchMatchedException, so a new phase needs its own case here.
        switch (processingResult.phase) {
            case PRE_CANDIDATE_SELECTION:
                phase = CapturePhase.DISTANT_PRE_CANDIDATE_SELECTION;
                break;

            case CANDIDATE_SELECTION:
                phase = CapturePhase.DISTANT_CANDIDATE_SELECTION;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // The third argument is always null in this phase, and the detection is passed straight
        // through from the processing result.
        return new FaceCaptureProcessor.FrameResult(
                processingResult.detection,
                phase,
                null,
                this.reportedEvents
        );
    }

    /**
     * Not allowed in the distant phase; always throws.
     */
    @Override
    public final void finish() {
        throw new IllegalStateException("The close-up state phase can be started only when the controller is in the middle phase.");
    }
}
