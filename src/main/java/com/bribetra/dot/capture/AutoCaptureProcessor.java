/*
 * Runs face auto capture one frame at a time, running detection on each sample and tracking how
 * many frames in a row have no failed reasons. When minValidFramesInRow such frames arrive in a
 * row, a candidate window opens at that frame's timestamp. Once minDurationMillis have passed
 * since then, the process finishes. Along the way the best valid detection is kept through
 * bestComparator, and every raw frame goes to the capture session. On the finishing frame, the
 * best detection's image is encoded and turned into a template. All progress lives in instance
 * fields, so one instance serves one capture, and calls after it finishes throw.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.core.statistics.ElapsedTime;
import com.bribetra.dot.core.statistics.IntervalTimer;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection;
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult;
import com.bribetra.dot.face.commons.autocapture.Phase;
import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.messages.TemplateEncoder;

import kotlin.jvm.functions.Function2;

public final class AutoCaptureProcessor {

    /**
     * Number of consecutive frames with no failed reasons needed before the candidate window
     * opens.
     */
    public final int minValidFramesInRow;
    /**
     * Span in milliseconds, measured by sample timestamps from the window's opening frame, after
     * which the process finishes.
     */
    public final int minDurationMillis;

    /**
     * Counts processed frames starting at 1; startFrame and finishedFrame store values of this
     * count.
     */
    public int frameCount = 0;
    public int consecutiveValidFrames = 0;
    /**
     * Null until the window opens. It is never cleared afterwards, so later failed frames do not
     * close the window or stop the duration from growing.
     */
    public Integer startFrame = null;
    public Long startTimestamp = null;
    public Long lastTimestamp = null;
    /**
     * Set on the finishing frame; from then on every processFrame call throws.
     */
    public Integer finishedFrame = null;

    public final FaceDetectionQuery query;
    public final CaptureSession detector;
    public final Function2<CaptureSnapshot2, CaptureSnapshot2, Boolean> bestComparator;
    public final FaceResultBuilder faceResultBuilder;
    public final BitmapJpegEncoder bitmapEncoder;
    public final CaptureSession2 captureSession;
    public final TemplateEncoder templateEncoder;
    public final IntervalTimer intervalTimer;

    /**
     * Detection of the most recent frame, whether it failed or not.
     */
    public CaptureSnapshot2 lastDetection = null;
    /**
     * Best detection with no failed reasons so far; may be null before the window opens.
     */
    public CaptureSnapshot2 bestDetection = null;

    public AutoCaptureProcessor(int minValidFramesInRow, int minDurationMillis, FaceDetectionQuery query,
            CaptureSession detector, Function2<CaptureSnapshot2, CaptureSnapshot2, Boolean> bestComparator,
            FaceResultBuilder faceResultBuilder, BitmapJpegEncoder bitmapEncoder, CaptureSession2 captureSession,
            TemplateEncoder templateEncoder, IntervalTimer intervalTimer) {
        this.minValidFramesInRow = minValidFramesInRow;
        this.minDurationMillis = minDurationMillis;
        this.query = query;
        this.detector = detector;
        this.bestComparator = bestComparator;
        this.faceResultBuilder = faceResultBuilder;
        this.bitmapEncoder = bitmapEncoder;
        this.captureSession = captureSession;
        this.templateEncoder = templateEncoder;
        this.intervalTimer = intervalTimer;
    }

    /**
     * Handles one camera sample and returns its detection with timing, the current phase and, only
     * on the finishing frame, the built auto capture result. It requires the detection module
     * category to be active.
     */
    public ProcessingResult processFrame(CaptureSample sample) {
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION);

        if (finishedFrame != null) {
            throw new IllegalStateException("The face auto capture process is already finished.");
        }

        // The timestamp is recorded before any work, and measure() further down supplies the
        // elapsed time attached to this frame's result.
        intervalTimer.record(sample.timestampMillis);

        final CaptureSnapshot2 detection = detector.open(
                new FrameSample(sample.timestampMillis, sample.bgrRawImage, sample.deviceTiltAngles));

        frameCount++;
        lastTimestamp = sample.timestampMillis;

        // The counter grows on each frame with no failed reasons and drops to 0 on any frame
        // with one.
        if (detection.failedReasons.isEmpty()) {
            consecutiveValidFrames++;
        } else {
            consecutiveValidFrames = 0;
        }

        // startFrame is fixed once, on the frame where the counter equals minValidFramesInRow
        // exactly. With 3, the third consecutive valid frame starts the window.
        if (startFrame == null && consecutiveValidFrames == minValidFramesInRow) {
            startFrame = frameCount;
            startTimestamp = lastTimestamp;
        }

        // The duration is the span from the window's opening timestamp to this frame's. With a
        // window opened at 5000 ms and minDurationMillis 1000, the first frame stamped 6000 ms or
        // later finishes the process; with 0 it finishes on the opening frame itself. The duration
        // stays null before the window opens, so the process cannot finish early.
        final Long duration;
        if (startTimestamp != null) {
            duration = lastTimestamp - startTimestamp;
        } else {
            duration = null;
        }

        if (finishedFrame == null && duration != null && duration >= minDurationMillis) {
            finishedFrame = frameCount;
        }

        lastDetection = detection;

        // Only frames with no failed reasons compete for best. A true result from
        // bestComparator(new, kept) replaces the kept one. A frame with failed reasons before the
        // window starts drops the kept best.
        if (detection.failedReasons.isEmpty()) {
            if (bestDetection == null || bestComparator.invoke(detection, bestDetection)) {
                bestDetection = detection;
            }
        } else if (startFrame == null) {
            bestDetection = null;
        }

        CaptureSession2 captureSession = this.captureSession;
        byte[] bytes = sample.bgrRawImage.getBytes();
        // Every frame, valid or not, is handed on with its raw bytes. The flag is false only when
        // FACE_NOT_DETECTED is among the failed reasons.
        captureSession.submitSample(
                new CaptureSession2.CapturedFrame(bytes, sample.totalCaptureResult,
                        !detection.failedReasons.contains(FaceQualityIssue.FACE_NOT_DETECTED.name()),
                        sample.timestampMillis));

        final ElapsedTime processingTime = intervalTimer.measure();
        final FaceAutoCaptureDetection result = new FaceAutoCaptureDetection(detection, processingTime);

        // The phase switches to candidate selection from the frame that opens the window onward.
        final Phase phase;
        if (startFrame != null) {
            phase = Phase.CANDIDATE_SELECTION;
        } else {
            phase = Phase.PRE_CANDIDATE_SELECTION;
        }

        FaceAutoCaptureResult autoCaptureResult = null;
        // Only the finishing frame builds a result. The best detection's image is encoded by
        // bitmapEncoder, and that data plus the session config yields the template. The face is
        // rebuilt from the detection's quality when one is present and left null otherwise.
        if (finishedFrame != null) {
            // build the result from the best detection

            final BgrRawImage bgrRawImage = bestDetection.image;
            FaceDetector.Face face = null;
            if (bestDetection.quality != null) {
                face = faceResultBuilder.updateFace(bestDetection.options.face, bestDetection.quality, query);
            }

            byte[] imageData = bitmapEncoder.encode(bgrRawImage);

            byte[] template = templateEncoder.encode(imageData, captureSession.getSessionConfig());

            autoCaptureResult = new FaceAutoCaptureResult(bgrRawImage, face, template);
        }

        return new ProcessingResult(result, phase, autoCaptureResult);
    }
}
