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
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecommon.CaptureController
import com.bribetra.dot.facecommon.CaptureStateHolder
import com.bribetra.dot.facecommon.CloseUpCropInfo
import com.bribetra.dot.facecommon.CloseUpGeometryFactory
import com.bribetra.dot.facecommon.CloseUpStep
import com.bribetra.dot.facecommon.CloseUpUiState
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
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
 * Two-phase analyzer: frames are processed by a CaptureStateHolder that coordinates auto capture
 * and close-up, and results are published through the UI state and crop info flows.
 */
class CloseUpCaptureAnalyzer(
    lifecycle: LifecycleState,
    cameraExecutorService: ExecutorService,
    lifecycleScope: LifecycleCoroutineScope,
    val faceSizeInterval: IntervalDouble,
    val previewSize: ImageSize,
    val scaleType: PreviewView.ScaleType,
    val detectionQuery: FaceDetectionQuery,
    val sessionId: String
) : CameraListener(lifecycle, lifecycleScope, cameraExecutorService),
    CaptureController {

    val closeUpState = MutableStateFlow<CloseUpCropInfo?>(null)
    val closeUpFlow = closeUpState.asStateFlow()
    val resultState = MutableStateFlow(CloseUpUiState())
    val resultFlow = resultState.asStateFlow()

    // both the auto capture and the close-up processing are coordinated from this holder
    lateinit var pipelineHolder: CaptureStateHolder

    lateinit var geometry: NormalizedFaceGeometry

    companion object {
        @JvmStatic
        fun configureFromFrame(controller: CloseUpCaptureAnalyzer, frame: ImageProxy) {
            val imageSize = ImageSize(frame.width, frame.height)
            val rotation = ImageRotation.of(frame.imageInfo.rotationDegrees)

            val geometry = CloseUpGeometryFactory.getInstance().create(
                imageSize,
                controller.previewSize,
                rotation,
                controller.scaleType
            )

            // Assigned before the coroutines launch. onStartingFinished reads it.
            controller.geometry = geometry
            val cropInfo = CloseUpCropInfo(
                RectangleNormalizer.mapToBase(
                    geometry.visibleArea(),
                    controller.geometry.detectionArea()
                ),
                controller.geometry.rotatedImageSize()
                    .convertRatioToShorterSideToWidth(controller.geometry.sizeRatio()) /
                    controller.geometry.visibleArea().calculateWidth()
            )

            controller.lifecycleScope().launch { controller.closeUpState.value = cropInfo }
            controller.lifecycleScope().launch { controller.stateMachine().onPreviewConfigured() }
        }
    }

    override fun stop() {
        // The pipeline is released on the executor. The UI state below is updated immediately on
        // the caller's thread.
        executor().execute {
            stopPipeline()
        }
        resultState.update {
            it.copy(
                isCloseUpPhase = true,
                events = resultFlow.value.events + CloseUpUiState.Event.CLOSE_UP_PHASE_START_REQUESTED
            )
        }
        lifecycleScope().launch {
            stateMachine().onCloseUpRequested()
        }
    }

    override fun analyze(image: ImageProxy) {
        if (stateMachine().isIdle()) {
            stateMachine().startProcessing()
            val frame = CloseUpStep.Frame(
                image.imageInfo.timestamp / 1000000L,
                BgrRawImageFactory.create(image),
                deviceOrientation(),
                cameraFacing()
            )
            val result = pipelineHolder.process(frame)

            // Only a non-null capture result completes the state machine.
            if (result.captureResult() != null) {
                stateMachine().complete()
            }

            lifecycleScope().launch {
                resultState.update {
                    it.copy(output = result)
                }
            }
            stateMachine().finishProcessing()
        }
        // The image is always closed, processed or not.
        image.close()
        stateMachine().afterFrame {
            configureFromFrame(this, image)
        }
    }

    override fun onStartingFinished() {
        val detectionArea = geometry.detectionArea()

        val config = DetectionRequest(
            faceSizeInterval,
            detectionArea,
            detectionQuery,
            sessionId
        )

        val listener = sessionListener()
        val noOpHolder = NoOpHolder()
        val captureSession = CaptureSessionFactory.createSession(sessionId, listener, detectionArea)

        // Fixed thresholds, independent of any options passed to this analyzer. All eight rules
        // are always present.
        val thresholds = listOf(
            MinConfidenceRule(0.15),
            DevicePitchTooHighRule(30.0f),
            SizeTooSmallCheck(0.1075),
            SizeTooLargeRule(0.1675),
            FaceOutOfBoundsRule(),
            BrightnessTooLowCheck(0.0636),
            BrightnessTooHighCheck(0.8485),
            SharpnessTooLowRule(0.2832)
        )

        // Shares the FaceHandlerFactory lock with FaceAutoCaptureAnalyzer.
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler(null)
        }
        val trackHandler = TrackHandler(faceHandler)
        val track = Track(trackHandler)
        val qualityQuery = FaceQualityQueryMerger.merge(thresholds.map { it.qualityQuery() })
        val trackRequest = TrackRequest(trackHandler, noOpHolder, FaceDetectionQuery(qualityQuery), track)

        val requestArea = config.geometry
        // Only rules and geometry are given, so the size interval and frame counts used below come
        // from the configuration's defaults, not from the constructor's faceSizeInterval.
        val autoCaptureConfig = FaceAutoCaptureConfiguration(thresholds, geometry = requestArea)
        val nativeDetectionQuery = config.nativeDetectionQuery
        val sizeInterval = autoCaptureConfig.faceSizeInterval
        val maxFrameCaptures = autoCaptureConfig.maxFrameCapturesPerSession
        val minFrameCount = autoCaptureConfig.minFrameCount
        val finishedReference = CloseUpFinishedReference()
        val trackingRequest = TrackingRequest(
            sizeInterval,
            requestArea,
            BgrImageCropper(),
            trackRequest,
            FailedReasonCollector(thresholds)
        )

        // This processor shares noOpHolder and captureSession with the close-up pipeline built
        // below.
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
        val closeUpProcessor = CaptureFactory.createPipeline(noOpHolder, config, captureSession)
        val closeUpTracking = CaptureFactory.createAutoCapture(noOpHolder, config)

        pipelineHolder = CaptureStateHolder(
            CaptureStateFlowSetter(
                processor,
                closeUpProcessor,
                closeUpTracking,
                BitmapJpegEncoder(),
                captureSession,
                TripleEncoderFactory.create()
            )
        )
        // Launched only after pipelineHolder is assigned, so the ready signal never comes before
        // the holder exists.
        lifecycleScope().launch {
            stateMachine().onPipelineReady()
        }
    }

    fun stopPipeline() {
        pipelineHolder.release()
    }

    override fun onCaptureCompleted(event: CloseUpUiState.Event) {
        // Removes an event once it has been handled, leaving any others queued.
        resultState.update { current ->
            current.copy(
                events = resultFlow.value.events - event
            )
        }
    }

    override fun getUiState(): StateFlow<CloseUpUiState> {
        return resultFlow
    }

    override fun getStatus(): StateFlow<CloseUpCropInfo?> {
        return closeUpFlow
    }
}
