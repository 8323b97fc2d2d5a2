package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CameraController2
import com.bribetra.dot.camera2.CaptureSessionFactory as CameraSessionFactory
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.core.geometry.RectangleNormalizer
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.LargePlaceholderProvider
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.messages.ContextProvider
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Runs the smile-capture pipeline on camera frames and publishes its progress through a state
 * flow.
 */
internal class FaceAutoCaptureAnalyzer2(
    lifecycle: LifecycleState,
    service: ExecutorService,
    scope: LifecycleCoroutineScope,
    private val imageSize: ImageSize,
    private val scaleType: PreviewView.ScaleType,
    private val minFaceSizeRatioInterval: IntervalDouble,
    private val settings: ModelConfig,
    private val detectionQuery: FaceDetectionQuery,
    private val sessionKey: String,
) : AbstractCaptureController(lifecycle, scope, service), CaptureObserver {

    private var pipeline: CaptureSessionHolder? = null
    private var minFaceSizeApplied: Boolean = false
    var faceCropResult: NormalizedFaceGeometry? = null
    private val resultFlow = MutableStateFlow<DetectionPair?>(null)
    val result = resultFlow.asStateFlow()
    internal val stateFlow = MutableStateFlow(CaptureState())

    internal val state = stateFlow.asStateFlow()

    override fun analyze(proxy: ImageProxy) {
        // A frame is processed only while the lifecycle reports running; release and initialize
        // bracket that work.
        if (lifecycle.isRunning()) {
            lifecycle.release()

            // Validated only once, on the first processed frame, because the check needs the frame
            // dimensions.
            if (!minFaceSizeApplied) {
                try {
                    val faceSize = PixelLengthFactory.create(
                        widthPx = proxy.width,
                        heightPx = proxy.height,
                        minFaceSizeRatio = minFaceSizeRatioInterval.min,
                        maxFaceSizeRatio = minFaceSizeRatioInterval.max,
                    ).value

                    FaceSizeValidatorFactory.create().validate(
                        faceMinSize = faceSize,
                        imageSize = ImageSize(proxy.width, proxy.height)
                    )
                } catch (e: Exception) {
                    // Any failure while deriving or validating the minimum face size is reported
                    // as a ratio that is too low.
                    throw IllegalArgumentException("'minFaceSizeRatio' is too low.", e)
                }
                minFaceSizeApplied = true
            }

            val sample = CaptureFrame(
                timestampMillis = proxy.imageInfo.timestamp / 1_000_000,
                image = BgrRawImageFactory.create(proxy),
                tiltAngles = tiltAngles,
                captureResult = captureResult,
            )

            // The pipeline is set in onStartingFinished; a frame processed before that call throws
            // here.
            val sampleResult = pipeline!!.session.currentState.processFrame(sample)

            // A smile result ends the capture, so the camera close is requested.
            if (sampleResult.smileResult != null) {
                CameraController2.requestClose(lifecycle)
            }

            // The state is updated on the main scope, not on the analysis thread.
            mainScope.launch { ExpressionStateUpdate(this@FaceAutoCaptureAnalyzer2, sampleResult).invoke() }
            lifecycle.initialize()
        }

        // The proxy is closed on every call, processed or not; CameraX delivers no further frames
        // until it is closed.
        proxy.close()
        lifecycle.requestInitialize(
            ProcessImageLambda(this, proxy)
        )
    }

    override fun onStartingFinished() {
        // Requires applyProxyGeometry to have set faceCropResult first.
        val containerRect = faceCropResult!!.containerRect
        val params = CaptureParams(
            minFaceSizeRatioInterval = minFaceSizeRatioInterval,
            imageSize = containerRect,
            settings = settings,
            detectionQuery = detectionQuery,
            sessionKey = sessionKey,
        )

        val camera = this.camera
        val resultBuilder = FaceResultBuilder()
        val cameraSession = CameraSessionFactory.createSession(sessionKey, camera, containerRect)
        val candidateSelector = CaptureSessionFactory.create(
            candidateCriteria = QualityCriteriaFactory.createDefaultCriteria() +
                    ExpressionNeutralTooLowRule(settings.minFaceSizeRatio),
            settings = params,
            detectionQuery = detectionQuery,
            resultBuilder = resultBuilder,
            camera = cameraSession,
        )

        pipeline = CaptureSessionHolder(
            CaptureSession2(
                params = params,
                candidateSelector = candidateSelector,
                resultBuilder = resultBuilder,
                candidateState = PhaseTracker(),
                packaging = BitmapJpegEncoder(),
                cameraSession = cameraSession,
                context = ContextProvider.create(),
            )
        )
    }

    override fun onCapture() {
        val candidate = pipeline!!.session
        // Both detectors are closed here to release their native resources.
        candidate.candidateState.selector.detector.close()
        val candidateSelector = candidate.candidateSelector
        // The selector is created lazily, so it is only closed when it was used
        if (candidateSelector.lazySelector.isInitialized()) {
            candidateSelector.lazySelector.value.detector.close()
        }
    }

    internal fun removeStep(step: FaceCaptureStatus) {
        var updatePassed = false
        var oldState: CaptureState? = null
        var newState: CaptureState? = null

        // Retries until the removal is applied to the latest state, not to a stale copy.
        while (!updatePassed) {

            oldState = stateFlow.value

            newState = CaptureState(
                detection = oldState.detection,
                phase = oldState.phase,
                smileResult = oldState.smileResult,

                statusSet = state.value.statusSet - step
            )

            updatePassed = stateFlow.compareAndSet(oldState, newState)
        }
    }

    companion object {

        /**
         * Derives the face placeholder from the proxy size, its rotation and the preview scale
         * type, then publishes the layout and the READY state.
         */
        fun applyProxyGeometry(q: FaceAutoCaptureAnalyzer2, proxy: ImageProxy) {
            val proxySize = ImageSize(proxy.width, proxy.height)
            val rotation = ImageRotation.of(proxy.imageInfo.rotationDegrees)

            q.faceCropResult = LargePlaceholderProvider.create().createGeometry(
                proxySize = proxySize,
                previewSize = q.imageSize,
                imageRotation = rotation,
                scaleType = q.scaleType
            )

            val fittedRect = RectangleNormalizer.fitCentered(
                source = q.faceCropResult!!.faceRect,
                container = q.faceCropResult!!.containerRect
            )
            // Placeholder width divided by face rectangle width, giving the scale between the two.
            val widthRatio = q.faceCropResult!!.imageSize.convertRatioToShorterSideToWidth(q.faceCropResult!!.placeholderDiameterRatio) / q.faceCropResult!!.faceRect.calculateWidth()
            val placeholder = PlaceholderLayout(fittedRect, widthRatio)

            q.mainScope.launch { UpdateCaptureStateLambda(q, placeholder).invoke() }
            q.mainScope.launch { ReadyStateLambda(q).invoke() }
        }
    }
}
