/*
 * Runs the close-up stage of a face capture on camera frames and publishes its progress to the UI
 * through two state flows. configureFromFrame must run first to set geometry. onStartingFinished
 * then reads that geometry to build the auto-capture and close-up processors and wraps them in
 * pipelineHolder. While the lifecycle is running, analyze feeds each frame to pipelineHolder and
 * posts the outcome to mainScope, and a non-null capture result asks the lifecycle to close. stop
 * finishes the pipeline on the executor and marks the close-up start delay in the state.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CaptureSessionFactory
import com.bribetra.dot.camera2.CameraListener
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.core.geometry.RectangleNormalizer
import com.bribetra.dot.core.statistics.IntervalTimer
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.facecapture.FaceCaptureProcessor
import com.bribetra.dot.facecapture.LivenessContextDelegate
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.dot.facecapture.PlaceholderLayout
import com.bribetra.dot.facecapture.ProcessingUiController
import com.bribetra.dot.facecapture.SmallPlaceholderProvider
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.messages.TemplateEncoderFactory
import com.bribetra.dot.messages.TripleEncoderFactory
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * faceSizeInterval reaches only the DetectionRequest built in onStartingFinished, and previewSize
 * and scaleType are read only by configureFromFrame.
 */
class CloseUpCaptureAnalyzer(
    lifecycle: LifecycleState,
    cameraExecutorService: ExecutorService,
    lifecycleScope: LifecycleCoroutineScope,
    val faceSizeInterval: IntervalDouble,
    val previewSize: ImageSize,
    val scaleType: PreviewView.ScaleType,
    val detectionQuery: FaceDetectionQuery,
    val sessionId: String?
) : CameraListener(lifecycle, lifecycleScope, cameraExecutorService),
    ProcessingUiController<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>> {

    /**
     * Within this class it is changed only through update with copy, so collectors of closeUpFlow
     * always receive a new value.
     */
    val closeUpState = MutableStateFlow(CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>())
    val closeUpFlow = closeUpState.asStateFlow()
    /**
     * Starts as null and is exposed read-only as status through resultFlow.
     */
    val resultState = MutableStateFlow<PlaceholderLayout?>(null)
    val resultFlow = resultState.asStateFlow()

    // both the auto capture and the close-up processing are coordinated from this holder
    lateinit var pipelineHolder: LivenessContextDelegate<BgrRawImage, FaceDetector.Face, FaceAutoCaptureDetection, MagnifEyeLivenessResult>

    /**
     * Set by configureFromFrame and read by onStartingFinished, so calling onStartingFinished
     * before any configureFromFrame throws UninitializedPropertyAccessException.
     */
    lateinit var geometry: NormalizedFaceGeometry

    companion object {
        @JvmStatic
        fun configureFromFrame(controller: CloseUpCaptureAnalyzer, frame: ImageProxy) {
            // The frame's own size and rotation, together with the preview size and scale type,
            // decide where the small placeholder sits.
            val imageSize = ImageSize(frame.width, frame.height)
            val rotation = ImageRotation.of(frame.imageInfo.rotationDegrees)

            val geometry = SmallPlaceholderProvider.create().createGeometry(
                imageSize,
                controller.previewSize,
                rotation,
                controller.scaleType
            )

            controller.geometry = geometry
            // The visible area is expressed relative to the detection area. The second value
            // divides the placeholder width taken from the rotated image by the visible area's
            // width, so for example 0.6 / 0.75 gives 0.8.
            val cropInfo = PlaceholderLayout(
                RectangleNormalizer.mapToBase(
                    geometry.visibleArea(),
                    controller.geometry.detectionArea()
                ),
                controller.geometry.rotatedImageSize()
                    .convertRatioToShorterSideToWidth(controller.geometry.placeholderDiameterToShorterSideRatio) /
                    controller.geometry.visibleArea().calculateWidth()
            )

            // Both coroutines are launched after geometry has been assigned above, so either one
            // can read it.
            controller.mainScope.launch { StateUpdater(controller, cropInfo).invoke(this) }
            controller.mainScope.launch { MarkReadyCoroutine(controller).invoke(this) }
        }
    }

    override fun stop() {
        // Finishing the pipeline is handed to the executor, while the state change below is made
        // at once on the calling thread.
        executor.execute {
            stopPipeline()
        }
        // Adds CLOSE_UP_PHASE_START_REQUESTED to the pending events, and handleEvent is what
        // removes a stage from that collection again.
        closeUpState.update {
            it.copy(
                isInAfterCloseUpStartDelay = true,
                events = closeUpFlow.value.events + CaptureState.CaptureStage.CLOSE_UP_PHASE_START_REQUESTED
            )
        }
        mainScope.launch {
            DelayedResetCoroutine(this@CloseUpCaptureAnalyzer).invoke(this)
        }
    }

    override fun analyze(image: ImageProxy) {
        // release on entry and initialize at the end of the block bracket the processing of one
        // frame.
        if (lifecycle.isRunning()) {
            lifecycle.release()
            // The camera timestamp is converted from nanoseconds to milliseconds, so 2,500,000,000
            // ns becomes 2500, and tiltAngles and captureResult are taken as they stand when the
            // frame is built.
            val frame = FaceCaptureProcessor.FrameSample(
                image.imageInfo.timestamp / 1000000L,
                BgrRawImageFactory.create(image),
                tiltAngles,
                captureResult
            )
            val result = pipelineHolder.process(frame)

            // Only a non-null capture result completes the state machine: no frame is processed
            // after it.
            if (result.result != null) {
                lifecycle.requestClose {}
            }

            // This is posted whether or not a capture result is present, so every processed frame
            // reaches DetectionUpdater.
            mainScope.launch { DetectionUpdater(this@CloseUpCaptureAnalyzer, result).invoke(this) }
            lifecycle.initialize()
        }
        // The image is always closed, processed or not, once the first call's setup has read its
        // size.
        lifecycle.requestInitialize(ImageProxyTask(this, image))
        image.close()
    }

    override fun onStartingFinished() {
        // geometry must already have been set by configureFromFrame, or this line throws.
        val detectionArea = geometry.detectionArea()

        val config = DetectionRequest(
            faceSizeInterval,
            detectionArea,
            detectionQuery,
            sessionId
        )

        // camera!! throws NullPointerException if no camera is set yet. The same listener is
        // passed to the capture session.
        val listener = camera!!
        // This one FaceResultBuilder is shared by the track request, the auto capture processor
        // and both CaptureFactory pipelines.
        val noOpHolder = FaceResultBuilder()
        val captureSession = CaptureSessionFactory.createSession(sessionId, listener, detectionArea)

        // These are fixed thresholds, not caller-supplied ones. Each rule's query is merged below
        // into the single quality query the tracker runs with.
        val thresholds = listOf(
            FaceNotDetectedRule(0.15),
            DevicePitchTooHighRule(30.0f),
            SizeTooSmallCheck(0.1075),
            SizeTooLargeRule(0.1675),
            FaceOutOfBoundsRule(),
            BrightnessTooLowCheck(0.0636),
            BrightnessTooHighCheck(0.8485),
            SharpnessTooLowRule(0.2832)
        )

        // Locking on the FaceHandlerFactory class serialises getFaceHandler calls with any other
        // code that takes the same lock, as FaceAutoCaptureAnalyzer does.
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler(null)
        }
        val trackHandler = TrackHandler(faceHandler)
        val track = Track(trackHandler)
        val qualityQuery = FaceQualityQueryMerger.merge(ArrayList(thresholds.map { it.query }))
        val trackRequest = TrackRequest(trackHandler, noOpHolder, FaceDetectionQuery(qualityQuery), track)

        val requestArea = config.detectionRectangle
        // Only the rules and the detection area are given here. The face size interval read from
        // this Configuration on the next lines is therefore its own default, because
        // faceSizeInterval goes only into DetectionRequest.
        val autoCaptureConfig = Configuration(thresholds, detectionNormalizedRectangle = requestArea)
        val nativeDetectionQuery = config.query
        val sizeInterval = autoCaptureConfig.faceSizeRatioInterval
        // These hold the valid-frames-in-a-row count and the candidate-selection duration, and
        // they go to AutoCaptureProcessor as its first two arguments in that order.
        val maxFrameCaptures = autoCaptureConfig.minValidFramesInRowToStartCandidateSelection
        val minFrameCount = autoCaptureConfig.candidateSelectionDurationMillis
        val finishedReference = BestCandidateComparator()
        val trackingRequest = FaceTrackingFrameProcessor(
            sizeInterval,
            requestArea,
            BgrImageCropper(),
            trackRequest,
            FailedReasonCollector(thresholds)
        )

        val processor = AutoCaptureProcessor(
            maxFrameCaptures,
            minFrameCount,
            nativeDetectionQuery,
            trackingRequest,
            finishedReference,
            noOpHolder,
            BitmapJpegEncoder(),
            captureSession,
            TemplateEncoderFactory.create(),
            IntervalTimer()
        )
        val closeUpProcessor = CaptureFactory.createAutoCapture(noOpHolder, config, captureSession)
        val closeUpTracking = CaptureFactory.createPipeline(noOpHolder, config)

        // The auto capture processor and both close-up pipelines get the same captureSession and
        // noOpHolder, so all stages write to one session.
        pipelineHolder = LivenessContextDelegate<BgrRawImage, FaceDetector.Face, FaceAutoCaptureDetection, MagnifEyeLivenessResult>(
            CaptureState4(
                processor,
                closeUpProcessor,
                closeUpTracking,
                BitmapJpegEncoder(),
                captureSession,
                TripleEncoderFactory.create()
            )
        )
        // Launched last, only after pipelineHolder has been assigned.
        mainScope.launch {
            MarkStartedCoroutine(this@CloseUpCaptureAnalyzer).invoke(this)
        }
    }

    fun stopPipeline() {
        // Throws UninitializedPropertyAccessException if called before onStartingFinished has
        // built the pipeline.
        pipelineHolder.finish()
    }

    override fun handleEvent(event: CaptureState.CaptureStage) {
        // Removes the handled stage from events. The new collection is computed from closeUpFlow's
        // current value rather than from the lambda's argument.
        closeUpState.update { current ->
            current.copy(
                events = closeUpFlow.value.events - event
            )
        }
    }

    /**
     * The two ProcessingUiController views: uiState is the close-up state and status is the
     * placeholder layout.
     */
    override val uiState: StateFlow<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>>
        get() = closeUpFlow

    override val status: StateFlow<PlaceholderLayout?>
        get() = resultFlow
}
