/*
 * First eye-gaze state: it runs each frame through the frame processor until one has no failed
 * detections. On that frame it drops the null head of the pending corner queue, stores the image
 * and face as the pending result, and hands control to the tracking state. Every frame is recorded
 * with face presence. The returned state reports phase 1 with the queue's head and size.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.core.statistics.ElapsedTime;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.liveness.eyegaze.Corner;

public final class FaceValidationState implements EyeGazeState {
    public final FrameProcessor evaluator;
    public final CaptureSession2 recorder;
    public final FaceCaptureStateMachine machine;

    @Override
    public final EyeGazeCaptureState process(FrameSnapshot snapshot) {
        TimedFrame frame = new TimedFrame(snapshot.timestampMillis, snapshot.image, snapshot.tiltAngles);
        FrameResult result = this.evaluator.process(frame);
        if (result.detections.isEmpty()) {
            // Removing the head exposes the first corner, which the state returned below already
            // reports.
            this.machine.pendingCorners.remove();
            this.machine.pendingResult = new FaceImageDetection(snapshot.image, result.snapshot.face);
            FaceCaptureStateMachine machine = this.machine;
            machine.currentState = machine.trackingState;
        }
        // Recording happens after the state switch, so the frame that passed validation is
        // submitted too.
        this.recorder.submitSample(new com.bribetra.dot.camera2.CaptureSession2.CapturedFrame(
                snapshot.image.getBytes(), snapshot.captureResult,
                !result.detections.contains("FACE_NOT_DETECTED"),
                snapshot.timestampMillis));
        return new EyeGazeCaptureState(
                new FaceAutoCaptureDetection(result, new ElapsedTime(null)),
                1,
                (Corner) this.machine.pendingCorners.peek(),
                this.machine.pendingCorners.size(),
                null);
    }

    @Override
    public void requestSegmentCapture() {
        throw new IllegalStateException("Cannot request segment capture in face validation state.");
    }

    public FaceValidationState(FaceCaptureStateMachine machine, FrameProcessor evaluator, CaptureSession2 recorder) {
        this.machine = machine;
        this.evaluator = evaluator;
        this.recorder = recorder;
    }
}
