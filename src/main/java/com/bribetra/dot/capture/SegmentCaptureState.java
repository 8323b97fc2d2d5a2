/*
 * Eye-gaze segment capture state. Each frame goes through the frame processor, and the frame is
 * kept with the current corner when the processor is ready, when the phase rank rises, or when 350
 * ms have passed since the dot moved and a frame is already kept. Keeping a frame before ready
 * removes its corner and returns to tracking, or to finished when no corners remain. A missing
 * face, or the window closing with nothing kept, ends capture. Every frame is submitted to the
 * capture session, and on ready the kept frames are encoded with their corner names into the
 * liveness result.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.core.statistics.ElapsedTime;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.liveness.eyegaze.Corner;
import com.bribetra.dot.face.liveness.eyegaze.EyeGazeLivenessResult;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.messages.Encoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class SegmentCaptureState implements EyeGazeState {
    /**
     * Frames kept so far, one per consumed corner plus the final ready frame; they are encoded in
     * this order.
     */
    public final List<EyeGazeCornerFrame> frames = new ArrayList<>();
    public final FaceCaptureStateMachine context;
    public final FrameProcessor session;
    public final BitmapJpegEncoder encoder;
    public final CaptureSession2 statistics;
    public final Encoder eyeGazeExporter;

    /**
     * Highest phase rank seen so far; it starts at 0 and persists across corners, so each
     * kept-by-rank frame needs a strictly higher rank than the last.
     */
    public int bestPhaseRank;

    public SegmentCaptureState(FaceCaptureStateMachine faceCaptureStateMachine, FrameProcessor frameProcessor, BitmapJpegEncoder bitmapJpegEncoder, CaptureSession2 streamDiagnostics, Encoder encoder) {
        this.context = faceCaptureStateMachine;
        this.session = frameProcessor;
        this.encoder = bitmapJpegEncoder;
        this.statistics = streamDiagnostics;
        this.eyeGazeExporter = encoder;
    }

    @Override // com.bribetra.dot.capture.EyeGazeState
    public EyeGazeCaptureState process(FrameSnapshot frameSnapshot) {
        FrameResult process = this.session.process(new TimedFrame(frameSnapshot.timestampMillis, frameSnapshot.image, frameSnapshot.tiltAngles));
        if (process.ready) {
            // On ready the corner is only peeked, not removed, and capture finishes.
            this.frames.add(new EyeGazeCornerFrame((Corner) this.context.pendingCorners.peek(), frameSnapshot.image));
            FaceCaptureStateMachine faceCaptureStateMachine = this.context;
            faceCaptureStateMachine.currentState = faceCaptureStateMachine.finishedState;
        } else if (!process.detections.contains("FACE_NOT_DETECTED") && (frameSnapshot.timestampMillis - this.context.startTime <= 350 || !this.frames.isEmpty())) {
            int phaseRank = process.index;
            // With best rank 1, a frame of rank 2 is kept and raises the best to 2; another frame
            // of rank 1 waits in this state.
            if (!process.ready && phaseRank > this.bestPhaseRank) {
                this.bestPhaseRank = phaseRank;
                this.frames.add(new EyeGazeCornerFrame((Corner) this.context.pendingCorners.remove(), frameSnapshot.image));
                FaceCaptureStateMachine faceCaptureStateMachine2 = this.context;
                faceCaptureStateMachine2.currentState = faceCaptureStateMachine2.pendingCorners.isEmpty() ? this.context.finishedState : this.context.trackingState;
            } else if (frameSnapshot.timestampMillis - this.context.startTime > 350 && (!this.frames.isEmpty())) {
                this.frames.add(new EyeGazeCornerFrame((Corner) this.context.pendingCorners.remove(), frameSnapshot.image));
                FaceCaptureStateMachine faceCaptureStateMachine3 = this.context;
                faceCaptureStateMachine3.currentState = faceCaptureStateMachine3.pendingCorners.isEmpty() ? this.context.finishedState : this.context.trackingState;
            }
        } else {
            // Reached when no face is found, or when the window has closed with nothing kept; no
            // liveness result follows because the processor is not ready here.
            FaceCaptureStateMachine faceCaptureStateMachine4 = this.context;
            faceCaptureStateMachine4.currentState = faceCaptureStateMachine4.finishedState;
        }
        // Every frame is reported, with face presence taken from the absence of the
        // FACE_NOT_DETECTED detection.
        this.statistics.submitSample(new CaptureSession2.CapturedFrame(frameSnapshot.image.getBytes(), frameSnapshot.captureResult, !process.detections.contains("FACE_NOT_DETECTED"), frameSnapshot.timestampMillis));
        ElapsedTime elapsedTime = new ElapsedTime(null);
        FaceAutoCaptureDetection faceAutoCaptureDetection = new FaceAutoCaptureDetection(process, elapsedTime);
        EyeGazeLivenessResult eyeGazeLivenessResult = null;
        // The next corner to show, or null when the current state is a FinishedValidationState.
        Corner corner = this.context.currentState instanceof FinishedValidationState ? null : (Corner) this.context.pendingCorners.peek();
        FaceCaptureStateMachine faceCaptureStateMachine5 = this.context;
        // Counted after any corner removed above, so it reflects the corners still to capture.
        int size = faceCaptureStateMachine5.pendingCorners.size();
        if (process.ready) {
            Double score = process.score;
            Encoder encoder = this.eyeGazeExporter;
            List<EyeGazeCornerFrame> list = this.frames;
            ArrayList<Pair<String, byte[]>> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (EyeGazeCornerFrame eyeGazeCornerFrame : list) {
                // Each kept frame becomes a pair of its corner name and its JPEG bytes.
                arrayList.add(TuplesKt.to(eyeGazeCornerFrame.corner.name(), this.encoder.encode(eyeGazeCornerFrame.frame)));
            }
            byte[] encode = encoder.encode(arrayList, this.statistics.getSessionConfig());
            // The result's face image and face come from the state machine's pending result, not
            // from the kept frames.
            FaceImageDetection faceImageDetection = this.context.pendingResult;
            BgrRawImage bgrRawImage = faceImageDetection.image;
            FaceDetector.Face face = faceImageDetection.face;
            List<EyeGazeCornerFrame> list2 = this.frames;
            ArrayList<BgrRawImage> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (EyeGazeCornerFrame eyeGazeCornerFrame2 : list2) {
                arrayList2.add(eyeGazeCornerFrame2.frame);
            }
            eyeGazeLivenessResult = new EyeGazeLivenessResult(bgrRawImage, face, arrayList2, score, encode);
        }
        return new EyeGazeCaptureState(faceAutoCaptureDetection, 2, corner, size, eyeGazeLivenessResult);
    }

    @Override // com.bribetra.dot.capture.EyeGazeState
    public void requestSegmentCapture() {
        throw new IllegalStateException("Cannot request segment capture in segment capture state.");
    }
}
