/*
 * Runs each frame snapshot through the pipeline, hands every frame to the recorder, and builds an
 * eye gaze capture state from the result and the state machine's pending corners. Both process and
 * requestSegmentCapture write the state machine's currentState, so that field is shared state
 * between the two calls.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.core.statistics.ElapsedTime;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.liveness.eyegaze.Corner;

public final class FaceAutoCaptureProcessor implements EyeGazeState {
    public final FrameProcessor pipeline;
    public final FaceCaptureStateMachine stateMachine;
    public final CaptureSession2 recorder;

    public FaceAutoCaptureProcessor(FaceCaptureStateMachine stateMachine, FrameProcessor pipeline,
                                    CaptureSession2 recorder) {
        this.stateMachine = stateMachine;
        this.pipeline = pipeline;
        this.recorder = recorder;
    }

    @Override
    public EyeGazeCaptureState process(FrameSnapshot snapshot) {
        FrameResult result = this.pipeline.process(
                new TimedFrame(snapshot.timestampMillis, snapshot.image, snapshot.tiltAngles));

        if (result.detections.contains("FACE_NOT_DETECTED")) {
            // A frame with no face moves the machine to its finished state. The corner check below
            // then sees that state and reports no corner.
            this.stateMachine.currentState = this.stateMachine.finishedState;
        }


        // Frames are recorded even when no face is found. The flag passed here is true only when a
        // face was detected.
        this.recorder.submitSample(new CaptureSession2.CapturedFrame(
                snapshot.image.getBytes(),
                snapshot.captureResult,
                !result.detections.contains("FACE_NOT_DETECTED"),
                snapshot.timestampMillis));
        final ElapsedTime elapsedTime = new ElapsedTime(null);
        EyeGazeCaptureState captureState = new EyeGazeCaptureState(
                new FaceAutoCaptureDetection(result,  elapsedTime),
                2, this.stateMachine.currentState instanceof FinishedValidationState ? null : (Corner) this.stateMachine.pendingCorners.peek(),
                this.stateMachine.pendingCorners.size(), null);

        return captureState;


    }

    @Override
    public void requestSegmentCapture() {
        this.stateMachine.currentState = this.stateMachine.validationState;
    }
}
