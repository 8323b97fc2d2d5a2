/*
 * Shared context of the smile-liveness capture: the candidate selection and candidate selector
 * states both get this session and move currentState forward themselves. It starts in candidate
 * selection. lastCapture and score stay null until that state receives a capture. Both states get
 * the same PhaseTracker.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.messages.EncoderFactory;

// Holds the states of the capture process and the one currently handling frames.
public final class SmileLivenessSession {
    public final CaptureParams config;
    public final CandidateSelectionState candidateState;
    public final SmileLivenessProcessor candidateSelector;
    public final FinishedState finishedState;
    public ImageFacePair lastCapture;
    public Double score;
    public SessionFactory currentState;

    public SmileLivenessSession(CaptureParams config, AutoCaptureProcessor pipeline, FaceResultBuilder resultBuilder, PhaseTracker phaseTracker, BitmapJpegEncoder jpegEncoder, com.bribetra.dot.camera2.CaptureSession2 captureSession, EncoderFactory messagesEncoder) {
        this.config = config;
        this.candidateState = new CandidateSelectionState(this, pipeline, phaseTracker);
        this.candidateSelector = new SmileLivenessProcessor(this, resultBuilder, phaseTracker, jpegEncoder, captureSession, messagesEncoder);
        this.finishedState = new FinishedState();
        this.currentState = this.candidateState;
    }
}
