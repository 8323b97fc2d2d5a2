/*
 * Builds the two face-processing pipelines of this package from fixed capture rules. Both methods
 * fetch the shared FaceHandler under a lock on FaceHandlerFactory.class and wrap it in a new
 * TrackHandler and Track. They merge the quality query of every rule into one FaceDetectionQuery,
 * then wire all of this into a FaceTrackingFrameProcessor with a BgrImageCropper and a
 * FailedReasonCollector over the same rules. createAutoCapture then places that frame processor
 * inside an AutoCaptureProcessor, which also gets a candidate reference, a JPEG encoder, the
 * capture session, a template encoder and a timer.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.core.statistics.IntervalTimer;
import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.messages.TemplateEncoderFactory;
import com.bribetra.iface.FaceHandler;
import com.bribetra.iface.Track;
import com.bribetra.iface.TrackHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CaptureFactory {

    /**
     * Returns a plain tracking processor with a single FaceNotDetectedRule; the face-size interval
     * and the detection rectangle are taken directly from the request.
     */
    public static FaceTrackingFrameProcessor createPipeline(
            FaceResultBuilder detection,
            DetectionRequest detect
    ) {

        // The same rule list feeds both the merged quality query and the FailedReasonCollector, so
        // both work from the same rules.
        final List<CaptureRule> criteria = CollectionsKt.listOf(new FaceNotDetectedRule(0.15));
        FaceHandler handler;
        // Retrieval of the shared handler is serialized on FaceHandlerFactory.class, the same
        // lock the other callers in this package use.
        synchronized (FaceHandlerFactory.class) {
            handler = FaceHandlerFactory.getFaceHandler(null);
        }
        // Each call creates its own TrackHandler and Track over the shared handler, so processors
        // built by separate calls never share these objects.
        TrackHandler tracker = new TrackHandler(handler);
        Track activeTrack = new Track(tracker);

        // For a collection, collectionSizeOrDefault returns its size, so the capacity equals the
        // rule count exactly.
        ArrayList<FaceQualityQuery> qualityQueries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(criteria, 10));
        for (CaptureRule criterion : criteria) {
            qualityQueries.add(criterion.getQuery());
        }
        // The rule queries are combined so that one FaceDetectionQuery carries the requirements of
        // every rule.
        FaceQualityQuery mergedQuery = FaceQualityQueryMerger.merge(qualityQueries);

        FaceDetectionQuery query = new FaceDetectionQuery(mergedQuery, false, false, false);

        TrackRequest trackerInput = new TrackRequest(tracker, detection, query, activeTrack);
        IntervalDouble faceSizeRatioInterval = detect.getFaceSizeRatioInterval();
        RectangleDouble areaOfInterest = detect.getDetectionRectangle();
        BgrImageCropper cropper = new BgrImageCropper();
        FailedReasonCollector diagnostics = new FailedReasonCollector(criteria);
        return new FaceTrackingFrameProcessor(faceSizeRatioInterval, areaOfInterest, cropper, trackerInput, diagnostics);
    }

    /**
     * Builds a full auto-capture processor with a FaceNotDetectedRule at 0.15 and a
     * SizeTooSmallCheck at 0.27. Unlike createPipeline, the frame processor's face-size interval
     * comes from the Configuration default rather than from parameters; the detection rectangle
     * still comes from parameters.
     */
    public static AutoCaptureProcessor createAutoCapture(
            FaceResultBuilder faceResultBuilder,
            DetectionRequest parameters,
            CaptureSession2 captureSession
    ) {

        final List<CaptureRule> conditions = CollectionsKt.listOf(
                new FaceNotDetectedRule(0.15),
                new SizeTooSmallCheck(0.27));

        FaceHandler handler;
        synchronized (FaceHandlerFactory.class) {
            handler = FaceHandlerFactory.getFaceHandler(null);
        }
        TrackHandler tracker = new TrackHandler(handler);
        Track activeTrack = new Track(tracker);

        RectangleDouble areaOfInterest = parameters.getDetectionRectangle();

        ArrayList<FaceQualityQuery> qualityQueries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conditions, 10));
        for (CaptureRule criterion : conditions) {
            qualityQueries.add(criterion.getQuery());
        }
        FaceQualityQuery mergedQuery = FaceQualityQueryMerger.merge(qualityQueries);

        FaceDetectionQuery query = new FaceDetectionQuery(mergedQuery, false, false, false);

        TrackRequest trackerInput = new TrackRequest(tracker, faceResultBuilder, query, activeTrack);

        // The Configuration is only read back for the face-size interval, the two
        // candidate-selection settings and its getQuery result. That query goes to
        // AutoCaptureProcessor separately from the merged query that tracking uses.
        Configuration configuration = new Configuration(
                conditions,
                Configuration.DEFAULT_FACE_SIZE_RATIO_INTERVAL, 2, 1000,
                areaOfInterest,
                new FaceDetectionQuery(), null);

        FaceTrackingFrameProcessor frameProcessor = new FaceTrackingFrameProcessor(
                configuration.getFaceSizeRatioInterval(),
                areaOfInterest,
                new BgrImageCropper(),
                trackerInput,
                new FailedReasonCollector(conditions)
        );

        BetterCandidateReference candidateReference = new BetterCandidateReference();
        BetterCandidateReference autoCapture = candidateReference;


        int minValidFramesInRowToStartCandidateSelection = configuration.getMinValidFramesInRowToStartCandidateSelection();
        int candidateSelectionDurationMillis = configuration.getCandidateSelectionDurationMillis();
        FaceDetectionQuery autoCaptureQuery = configuration.getQuery();

        BitmapJpegEncoder encoder = new BitmapJpegEncoder();

        // Argument order must match the AutoCaptureProcessor constructor: the two int settings,
        // then the query, frame processor and candidate reference, then the builder, encoder and
        // session, and last a new template encoder and a new timer.
        AutoCaptureProcessor processor = new AutoCaptureProcessor(
                minValidFramesInRowToStartCandidateSelection,
                candidateSelectionDurationMillis,
                autoCaptureQuery,
                frameProcessor,
                autoCapture,
                faceResultBuilder, encoder,
                captureSession, TemplateEncoderFactory.create(),
                new IntervalTimer()

        );
        return processor;
    }
}
