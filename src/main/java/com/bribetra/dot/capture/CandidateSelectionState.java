/*
 * Handles each frame of the smile-liveness session until the auto-capture pipeline yields a
 * result. Each frame goes through the pipeline, and face presence is reported to the shared
 * PhaseTracker. While in candidate selection, frames with no failing validator add their
 * neutral-expression score to a list. When a capture arrives, the session stores the image and
 * face and sets its score to the median of those scores minus the configured quality threshold.
 * The session then switches its current state to the candidate selector. Each call returns a state
 * with the detection, a phase index and this frame's events.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.core.math.MedianKt;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult;
import com.bribetra.dot.face.commons.autocapture.Phase;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.image.BgrRawImage;

import java.util.ArrayList;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

public final class CandidateSelectionState implements SessionFactory {
    public final SmileLivenessSession session;
    public final AutoCaptureProcessor pipeline;
    public final PhaseTracker phaseTracker;
    /**
     * Neutral-expression scores from accepted candidate-selection frames; their median feeds the
     * session score.
     */
    public final ArrayList scores;
    // 1 until candidate selection has started, then 2
    public int phase;
    public Set events;

    @Override
    public final SmileCaptureState createSession(CaptureFrame frame) {
        ProcessingResult result = this.pipeline.processFrame(
                new CaptureSample(frame.timestamp, frame.image, frame.tiltAngles, frame.captureResult));
        // The face counts as present unless the validator list contains FACE_NOT_DETECTED; the
        // critical flag is always false from this state.
        this.phaseTracker.update(
                frame.timestamp,
                !result.detection.getValidatorIdentifiers().contains("FACE_NOT_DETECTED"),
                false);
        // The started event is emitted once: phase becomes 2, so later candidate-selection frames
        // get an empty event set.
        if (this.phase == 1 && result.phase == Phase.CANDIDATE_SELECTION) {
            this.phase = 2;
            this.events = SetsKt.setOf(CaptureEvent.NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED);
        } else {
            this.events = SetsKt.emptySet();
        }
        // Only candidate-selection frames with no failing validator contribute a score.
        if (result.phase == Phase.CANDIDATE_SELECTION && result.detection.getValidatorIdentifiers().isEmpty()) {
            double score = result.detection.getFace().getFaceQuality()
                    .getExpression().neutral.getScore();
            this.scores.add(Double.valueOf(score));
        }
        FaceAutoCaptureResult captured = result.result;
        if (captured != null) {
            BgrRawImage bgrRawImage = captured.getBgrRawImage();
            FaceDetector.Face face = captured.getFace();
            this.session.lastCapture = new ImageFacePair(bgrRawImage, face);
            // Example: scores 0.6, 0.8 and 0.9 give a median of 0.8; with a threshold of 0.5 the
            // stored score is 0.3.
            this.session.score = Double.valueOf(MedianKt.median(this.scores) - this.session.config.quality.threshold);
            // Later frames go to the candidate selector, but this frame still returns its state
            // below.
            this.session.currentState = this.session.candidateSelector;
        }
        FaceAutoCaptureDetection detection = result.detection;
        Phase phase = result.phase;
        int phaseIndex = 1;
        // Maps the pipeline phase to index 1 or 2; any other Phase value throws
        // NoWhenBranchMatchedException.
        switch (phase) {
            case PRE_CANDIDATE_SELECTION:
                break;
            case CANDIDATE_SELECTION:
                phaseIndex = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Set events = this.events;
        return new SmileCaptureState(detection, phaseIndex, null, events);
    }

    public CandidateSelectionState(SmileLivenessSession session, AutoCaptureProcessor pipeline, PhaseTracker phaseTracker) {
        this.session = session;
        this.pipeline = pipeline;
        this.phaseTracker = phaseTracker;
        this.scores = new ArrayList();
        this.phase = 1;
        this.events = SetsKt.emptySet();
    }
}
