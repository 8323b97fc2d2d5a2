/*
 * Runs face auto capture on camera frames. Each frame taken while the lifecycle is running goes
 * through an AutoCaptureProcessor, and either the processor's result or a requested capture is
 * posted to the UI through coroutines on mainScope. configureFromFrame must run first to set
 * geometry and publish the placeholder layout. onStartingFinished then turns the optional quality
 * thresholds into rules and builds autoCaptureProcessor from them. setCaptureEnabled places a
 * capture request on the executor, and analyze honours it either at once or once no validator
 * fails, building the result from the best candidate seen so far.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CaptureSessionFactory
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.core.autocapture.AutoCaptureOptions
import com.bribetra.dot.core.autocapture.CaptureMode
import com.bribetra.dot.core.statistics.IntervalTimer
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.autocapture.FaceAutoCaptureResult
import com.bribetra.dot.face.autocapture.QualityAttributeThresholds
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.LargePlaceholderProvider
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.dot.facecapture.PlaceholderLayout
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.messages.TemplateEncoderFactory
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * imageSize is the view-side size given to the placeholder geometry, not the camera frame's size,
 * which configureFromFrame reads from the frame itself.
 */
class FaceAutoCaptureAnalyzer(
    lifecycle: LifecycleState,
    cameraExecutorService: ExecutorService,
    lifecycleScope: LifecycleCoroutineScope,
    val imageSize: ImageSize,
    val scaleType: PreviewView.ScaleType,
    val faceSizeInterval: IntervalDouble,
    val captureMode: CaptureMode,
    val thresholds: QualityAttributeThresholds,
    val detectionQuery: FaceDetectionQuery,
    val sessionId: String?
) : AbstractCaptureController(lifecycle, lifecycleScope, cameraExecutorService),
    CaptureCallback {

    /**
     * Assigned in onStartingFinished; analyze and onCapture dereference it and throw
     * UninitializedPropertyAccessException before then.
     */
    lateinit var autoCaptureProcessor: AutoCaptureProcessor
    val resultState = MutableStateFlow<PlaceholderLayout?>(null)
    val resultFlow = resultState.asStateFlow()
    val sessionState = MutableStateFlow(DetectionState())
    val sessionStateFlow = sessionState.asStateFlow()
    /**
     * Replaced by applyCaptureEnabled and reset to a default instance in analyze once a requested
     * capture finishes.
     */
    var autoCaptureOptions = AutoCaptureOptions()

    lateinit var geometry: NormalizedFaceGeometry
    /**
     * Becomes true only after the first frame passes the face-size check, so a failed check is
     * repeated on the next running frame.
     */
    var initialized = false

    companion object {
        @JvmStatic
        fun configureFromFrame(controller: FaceAutoCaptureAnalyzer, frame: ImageProxy) {
            val imageSize = ImageSize(frame.width, frame.height)
            val rotation = ImageRotation.of(frame.imageInfo.rotationDegrees)

            val geometry = LargePlaceholderProvider.create().createGeometry(
                imageSize,
                controller.imageSize,
                rotation,
                controller.scaleType
            )
            // Assigned before either coroutine is launched, so the geometry is already in place
            // when the READY state is published.
            controller.geometry = geometry
            // The placeholder width from the rotated image divided by the visible area's width
            // gives the layout ratio, for example 0.6 / 0.75 = 0.8.
            val shorterSide = geometry.rotatedImageSize()
                .convertRatioToShorterSideToWidth(controller.geometry.placeholderDiameterToShorterSideRatio)
            val ratio = shorterSide / controller.geometry.visibleArea().calculateWidth()
            // Unlike the close-up analyzer, the visible area is passed as it is, not mapped onto
            // the detection area.
            val placeholderLayout = PlaceholderLayout(controller.geometry.visibleArea(), ratio)

            controller.mainScope.launch { StateFlowSetter(controller, placeholderLayout).invoke(this) }
            controller.mainScope.launch { ResetReadyCoroutine(controller).invoke(this) }
        }

        @JvmStatic
        fun applyCaptureEnabled(controller: FaceAutoCaptureAnalyzer, enabled: Boolean) {
            // Replaces the whole options object, built from true and the caller's flag, so no
            // earlier request state is kept.
            controller.autoCaptureOptions = AutoCaptureOptions(true, enabled)
        }
    }

    override fun analyze(image: ImageProxy) {
        // Frames that arrive while the lifecycle is not running are skipped and only closed.
        if (lifecycle.isRunning()) {
            // release here and initialize at the end of the block bracket the processing of one
            // frame.
            lifecycle.release()
            if (!initialized) {
                // Checked on the first frame, once the image dimensions are known.
                try {
                    // faceSizeInterval is turned into a pixel length for this frame's width and
                    // height, and that length is validated against the same image size.
                    val minFaceSize = PixelLengthFactory.create(
                        image.width,
                        image.height,
                        faceSizeInterval.min,
                        faceSizeInterval.max
                    ).value
                    val imageSize = ImageSize(image.width, image.height)
                    FaceSizeValidatorFactory.create().validate(minFaceSize, imageSize)
                } catch (ex: Exception) {
                    lifecycle.initialize()
                    image.close()
                    throw IllegalArgumentException("'minFaceSizeRatio' is too low.", ex)
                }
                initialized = true
            }
            // The camera timestamp is converted from nanoseconds to milliseconds, so 2,500,000,000
            // ns becomes 2500.
            val frame = CaptureSample(
                image.imageInfo.timestamp / 1000000L,
                BgrRawImageFactory.create(image),
                tiltAngles,
                captureResult
            )
            val result = autoCaptureProcessor.processFrame(frame)
            val validatorIdentifiers = result.detection.validatorIdentifiers
            // A requested capture finishes at once, or, when quality is required, once no validator fails.
            val finished = (autoCaptureOptions.isRequested && !autoCaptureOptions.isObjectPresenceRequired) ||
                    (autoCaptureOptions.isRequested && autoCaptureOptions.isObjectPresenceRequired &&
                        validatorIdentifiers.isEmpty())

            // For example, a request with presence required and one failing validator leaves
            // finished false, so the options stay set and the next frame is checked again. Once
            // the validator list is empty the options are reset here.
            if (finished) {
                autoCaptureOptions = AutoCaptureOptions()
            }

            // startCapture runs both for a finished request and when the processor produced a
            // result on its own.
            if (finished || result.result != null) {
                startCapture()
            }

            val capturedResult = if (finished) {
                val processor = autoCaptureProcessor
                // A finished request uses the best candidate seen so far, not the current frame.
                // The face is null when that candidate has no tracked face; before any valid frame
                // the candidate is the current one.
                val candidate = processor.bestDetection ?: processor.lastDetection
                val resultImage = candidate.image
                val trackedFace = candidate.quality
                val face = if (trackedFace != null) {
                    // candidate.options.face!! throws if the candidate carries quality data but no
                    // face.
                    processor.faceResultBuilder.updateFace(candidate.options.face!!, trackedFace, processor.query)
                } else {
                    null
                }
                // The candidate image is encoded by the processor's bitmap encoder, and the
                // template encoder combines those bytes with the session config.
                val imageBytes = processor.bitmapEncoder.encode(resultImage)
                val sessionSnapshot = processor.captureSession.sessionConfig
                val content = processor.templateEncoder.encode(imageBytes, sessionSnapshot)
                FaceAutoCaptureResult(resultImage, face, content)
            } else {
                // Otherwise the processor's own result is used, which may be null.
                // ApplyCaptureResult gets the full frame result either way.
                result.result
            }
            mainScope.launch { ApplyCaptureResult(this@FaceAutoCaptureAnalyzer, capturedResult, result).invoke(this) }
            lifecycle.initialize()
        }

        // The image is closed on every call, whether it was processed or skipped, once the first
        // call's setup has read its size.
        lifecycle.requestInitialize(ImageProxyTaskAlt(this, image))
        image.close()
    }

    override fun onStartingFinished() {
        // Each optional threshold adds a rule only when it is set, and an interval adds one rule
        // per bound; FaceOutOfBoundsRule is always present. With only sizeInterval and
        // minSharpness set, for example, the list holds four rules.
        val rules = listOfNotNull(
            thresholds.minConfidence?.let { FaceNotDetectedRule(it.toDouble()) },
            thresholds.maxDevicePitchAngle?.let { DevicePitchTooHighRule(it.toFloat()) },
            thresholds.sizeInterval?.let { SizeTooSmallCheck(it.min) },
            thresholds.sizeInterval?.let { SizeTooLargeRule(it.max) },
            FaceOutOfBoundsRule(),
            thresholds.yawAngleInterval?.let { YawTooLeftCriterion(it.min) },
            thresholds.yawAngleInterval?.let { YawTooRightCondition(it.max) },
            thresholds.pitchAngleInterval?.let { PitchTooLowRule(it.min) },
            thresholds.pitchAngleInterval?.let { PitchTooHighRule(it.max) },
            thresholds.brightnessInterval?.let { BrightnessTooLowCheck(it.min) },
            thresholds.brightnessInterval?.let { BrightnessTooHighCheck(it.max) },
            thresholds.contrastInterval?.let { ContrastScoreCheck(it.min) },
            thresholds.contrastInterval?.let { ContrastTooHighRule(it.max) },
            thresholds.minSharpness?.let { SharpnessTooLowRule(it.toDouble()) },
            thresholds.minUniqueIntensityLevels?.let {
                UniqueIntensityLevelsRule(it.toDouble())
            },
            thresholds.minBackgroundUniformity?.let {
                BackgroundNonuniformityCheck(it.toDouble())
            },
            thresholds.maxGlassesPresenceScore?.let { GlassesPresentRule(it.toDouble()) },
            thresholds.maxMaskPresenceScore?.let { MaskPresentCondition(it.toDouble()) },
            thresholds.minMouthStatusScore?.let { MouthOpenRule(it.toDouble()) },
            thresholds.minEyesStatusScore?.let { EyesTooClosedCondition(it.toDouble()) },
            thresholds.maxShadow?.let { ShadowCondition(it.toDouble()) }
        )

        val faceGeometry = geometry.detectionArea()
        // The third argument is Int.MAX_VALUE in WAIT_FOR_REQUEST mode and 2 in any other mode.
        val config = Configuration(
            rules,
            faceSizeInterval,
            if (captureMode == CaptureMode.WAIT_FOR_REQUEST) Int.MAX_VALUE else 2,
            detectionNormalizedRectangle = faceGeometry,
            query = detectionQuery,
            sessionToken = sessionId
        )

        // camera!! throws NullPointerException if no camera is set yet. It is passed on as the
        // capture session's second argument.
        val analysisSize = camera!!
        val faceResultBuilder = FaceResultBuilder()
        val sizeInterval = config.faceSizeRatioInterval
        // Locking on the FaceHandlerFactory class serialises getFaceHandler calls with any other
        // code that takes the same lock, as the close-up analyzer does.
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler(null)
        }
        val trackHandler = TrackHandler(faceHandler)
        val track = Track(trackHandler)
        // Every rule's query is merged into one quality query, so the tracker computes all
        // attributes any rule needs.
        val qualityQuery = FaceQualityQueryMerger.merge(ArrayList(rules.map { it.query }))
        // The same faceResultBuilder goes to the auto capture processor below.
        val trackRequest = TrackRequest(trackHandler, faceResultBuilder, FaceDetectionQuery(qualityQuery), track)
        val frameProcessor = FaceTrackingFrameProcessor(
            sizeInterval,
            faceGeometry,
            BgrImageCropper(),
            trackRequest,
            FailedReasonCollector(rules)
        )
        // The tracking processor is wrapped in FaceMappingProcessor before AutoCaptureProcessor
        // receives it.
        val mappingProcessor = FaceMappingProcessor(frameProcessor)
        // detectionNormalizedRectangle was set from geometry just above, which is what the !!
        // relies on.
        val captureSession = CaptureSessionFactory.createSession(config.sessionToken, analysisSize, config.detectionNormalizedRectangle!!)

        autoCaptureProcessor = AutoCaptureProcessor(
            config.minValidFramesInRowToStartCandidateSelection,
            config.candidateSelectionDurationMillis,
            config.query,
            mappingProcessor,
            BestCandidateComparator(),
            faceResultBuilder,
            BitmapJpegEncoder(),
            captureSession,
            TemplateEncoderFactory.create(),
            IntervalTimer()
        )
    }

    override fun onCapture() {
        // Only the processor's detector is closed here; autoCaptureProcessor itself stays
        // assigned.
        autoCaptureProcessor.detector.close()
    }

    fun setCaptureEnabled(enabled: Boolean) {
        // The options change runs on the executor rather than on the caller's thread.
        executor.execute { applyCaptureEnabled(this, enabled) }
    }

    fun updateValidatorState(sessionConfig: CaptureState2) {
        // Moves sessionConfig from flags to resultFlags in one update. For A, flags {A, B} and
        // resultFlags {} become {B} and {A}.
        sessionState.update {
            it.copy(
                flags = sessionStateFlow.value.flags - sessionConfig,
                resultFlags = sessionStateFlow.value.resultFlags + sessionConfig
            )
        }
    }
}
