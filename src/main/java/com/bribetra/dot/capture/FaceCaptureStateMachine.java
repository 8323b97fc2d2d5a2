/*
 * Shared context for the eye-gaze capture states: each state gets this machine and switches
 * currentState itself. The machine starts in a FaceValidationState, which is not kept in a field.
 * The corner queue begins with a null entry ahead of the given corners. FaceValidationState
 * removes that entry when a face passes validation, so peek then yields the first real corner.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.face.liveness.eyegaze.Corner;
import com.bribetra.dot.messages.Encoder;

import java.util.LinkedList;
import java.util.List;

// Holds the eye-gaze capture states, the pending corners and the current state.
public final class FaceCaptureStateMachine {
    public final FrameProcessor config;
    public final FaceAutoCaptureProcessor trackingState;
    public final EyeGazeDotState validationState;
    public final SegmentCaptureState candidateState;
    public final FinishedValidationState finishedState;
    public final LinkedList pendingCorners;
    public FaceImageDetection pendingResult;
    public long startTime;
    public EyeGazeState currentState;

    public FaceCaptureStateMachine(List corners, FrameProcessor config, BitmapJpegEncoder jpegEncoder, CaptureSession2 captureSession, Encoder captureEncoder) {
        this.config = config;
        FaceValidationState faceValidationState = new FaceValidationState(this, config, captureSession);
        this.trackingState = new FaceAutoCaptureProcessor(this, config, captureSession);
        this.validationState = new EyeGazeDotState(this, config);
        this.candidateState = new SegmentCaptureState(this, config, jpegEncoder, captureSession, captureEncoder);
        this.finishedState = new FinishedValidationState();
        LinkedList<Corner> queue = new LinkedList<Corner>();
        // The null head is counted in the queue size that FaceValidationState reports.
        queue.add(null);
        queue.addAll(corners);
        this.pendingCorners = queue;
        this.currentState = faceValidationState;
    }
}
