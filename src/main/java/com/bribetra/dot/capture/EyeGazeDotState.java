/*
 * Transient eye-gaze state that moves the liveness dot to the next pending corner and then hands
 * the same frame straight to the state machine's candidate state. It stores the frame time as the
 * state machine's start time, which the segment capture state compares against its 350 ms window.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.liveness.eyegaze.Corner;

public final class EyeGazeDotState implements EyeGazeState {
    public final FaceCaptureStateMachine context;
    public final FrameProcessor session;

    public EyeGazeDotState(FaceCaptureStateMachine faceCaptureStateMachine, FrameProcessor frameProcessor) {
        this.context = faceCaptureStateMachine;
        this.session = frameProcessor;
    }

    @Override // com.bribetra.dot.capture.EyeGazeState
    public EyeGazeCaptureState process(FrameSnapshot frameSnapshot) {
        FaceCaptureStateMachine faceCaptureStateMachine = this.context;
        // Marks when the dot was moved; later frames measure elapsed time from here.
        faceCaptureStateMachine.startTime = frameSnapshot.timestampMillis;
        FrameProcessor frameProcessor = this.session;
        // Requires at least one pending corner; peek leaves it queued, and the segment capture
        // state removes it once a frame is kept for it.
        Corner corner = (Corner) faceCaptureStateMachine.pendingCorners.peek();
        TrackingRequest request = frameProcessor.trackRequest;
        long sinceFirstFrameMillis = frameSnapshot.timestampMillis - request.firstTimestamp;
        // Corner coordinates are scaled by 100, and the time since the tracking request's first
        // timestamp is passed along.
        request.trackHandler.setLivenessDotPosition((corner.getX$dot_face_core_release() * 100), (corner.getY$dot_face_core_release() * 100), sinceFirstFrameMillis);
        FaceCaptureStateMachine faceCaptureStateMachine2 = this.context;
        EyeGazeState eyeGazeState = faceCaptureStateMachine2.candidateState;
        faceCaptureStateMachine2.currentState = eyeGazeState;
        // The candidate state processes this same frame, so what this state returns is the
        // candidate state's result.
        return eyeGazeState.process(frameSnapshot);
    }

    @Override // com.bribetra.dot.capture.EyeGazeState
    public void requestSegmentCapture() {
        throw new IllegalStateException("Cannot request segment capture in segment capture requested state.");
    }
}
