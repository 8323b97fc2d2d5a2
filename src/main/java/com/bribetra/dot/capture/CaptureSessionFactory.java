/*
 * Assembles an AutoCaptureProcessor from capture rules and parameters. The rules, interval and
 * rectangle go into a Configuration, and its accessors then feed the frame validation pipeline and
 * the processor. One shared face handler backs a TrackHandler and a Track, which the tracking
 * request uses. The quality queries of all rules are merged into the one detection query for that
 * request. The configuration's validators collect failed reasons in the frame pipeline.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.camera2.CaptureSession2;
import com.bribetra.dot.camera3.BitmapJpegEncoder;
import com.bribetra.dot.core.statistics.IntervalTimer;
import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.messages.TemplateEncoder;
import com.bribetra.dot.messages.TemplateEncoderFactory;
import com.bribetra.iface.FaceHandler;
import com.bribetra.iface.Track;
import com.bribetra.iface.TrackHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Factory for AutoCaptureProcessor
public abstract class CaptureSessionFactory {
    public static AutoCaptureProcessor create(List rules , CaptureParams config , FaceDetectionQuery query , FaceResultBuilder resultBuilder , CaptureSession2 captureSession) {
        LazyDefaults defaults = LazyDefaults.instance;
        Configuration config2 = new Configuration(rules,
                config.interval, 1, 600,
                config.rectangle, query, null);
        FaceHandler handler;
        // The handler is fetched while holding the FaceHandlerFactory class lock, the same lock
        // FaceTemplateMatcher holds for this call.
        synchronized (FaceHandlerFactory.class) {
            handler = FaceHandlerFactory.getFaceHandler(null);
        }
        final TrackHandler handler2 = new TrackHandler(handler);
        final Track newFaceTracker = new Track(handler2);
        List<CaptureRule> arrayList = rules;
        // Presized to the rule count; it holds each rule's quality query in rule order.
        Collection<Object> arrayList2 = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) arrayList2.add(((CaptureRule) iterator.next()).getQuery());
        // One merged query means the tracking request's detection asks for whatever any rule needs
        // to read.
        FaceQualityQuery qualityQuery = FaceQualityQueryMerger.merge((ArrayList) arrayList2);
        FaceDetectionQuery detectionQuery = new FaceDetectionQuery(qualityQuery, false, false, false);
        TrackRequest completionTracker = new TrackRequest(handler2, resultBuilder, detectionQuery, newFaceTracker);
        BestCandidateComparator bestCandidates = new BestCandidateComparator();
        FaceTrackingFrameProcessor frameValidationPipeline = new FaceTrackingFrameProcessor(config2.getFaceSizeRatioInterval(), config2.getDetectionNormalizedRectangle(), new BgrImageCropper(), completionTracker, new FailedReasonCollector((List) config2.getValidators()));
        int candidateSelectionDuration = config2.getCandidateSelectionDurationMillis();
        FaceDetectionQuery faceQuery = config2.getQuery();
        BitmapJpegEncoder jpegEncoder = new BitmapJpegEncoder();
        TemplateEncoder biometricEncoder = TemplateEncoderFactory.create();
        IntervalTimer timer = new IntervalTimer();
        // The processor gets the same resultBuilder as the tracking request, plus the caller's
        // capture session and new encoders and timer.
        return new AutoCaptureProcessor(config2.getMinValidFramesInRowToStartCandidateSelection(), candidateSelectionDuration, faceQuery, frameValidationPipeline, bestCandidates, resultBuilder, jpegEncoder, captureSession, biometricEncoder, timer);
    }
}
