/*
 * Drives smile-liveness auto capture from CameraX frames. While the lifecycle is running, analyze
 * checks the minimum face size once and wraps the frame with tilt and capture metadata. It then
 * runs the frame through the current session phase and posts the result into stateFlow on the main
 * scope. onStartingFinished must run before frames are processed, because it builds the session
 * pipeline from faceCropResult, which applyProxyGeometry derives from a frame's size and rotation.
 * onCapture closes the detectors that pipeline opened.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CaptureSessionFactory as CameraSessionFactory
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.core.geometry.RectangleNormalizer
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.LargePlaceholderProvider
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.dot.facecapture.PlaceholderLayout
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.messages.ContextProvider
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class FaceAutoCaptureAnalyzer2(
    lifecycle: LifecycleState,
    service: ExecutorService,
    scope: LifecycleCoroutineScope,
    private val imageSize: ImageSize,
    private val scaleType: PreviewView.ScaleType,
    private val minFaceSizeRatioInterval: IntervalDouble,
    private val settings: ModelConfig,
    private val detectionQuery: FaceDetectionQuery,
    private val sessionKey: String?,
) : AbstractCaptureController(lifecycle, scope, service), CaptureObserver {

    /**
     * Null until onStartingFinished builds it; analyze and onCapture dereference it with !!, so
     * they throw if called earlier.
     */
    private var pipeline: CaptureSessionHolder? = null
    /**
     * Stays false if the size check throws, so the check runs again on the next processed frame.
     */
    private var minFaceSizeApplied: Boolean = false
    /**
     * Set by applyProxyGeometry; onStartingFinished reads its detection area with !!, so geometry
     * must be computed first.
     */
    var faceCropResult: NormalizedFaceGeometry? = null
    internal val resultFlow = MutableStateFlow<PlaceholderLayout?>(null)
    val result = resultFlow.asStateFlow()
    /**
     * ExpressionStateUpdate, ReadyStateLambda and removeStep each replace this value through a
     * compareAndSet loop, so concurrent updates are not silently overwritten.
     */
    internal val stateFlow = MutableStateFlow(CaptureState())

    internal val state = stateFlow.asStateFlow()

    override fun analyze(proxy: ImageProxy) {
        // The lifecycle is released while this frame is processed and initialized again
        // afterwards, both on the normal path and before the size-check failure is rethrown.
        if (lifecycle.isRunning()) {
            lifecycle.release()

            if (!minFaceSizeApplied) {
                try {
                    // Turns the min/max face-size ratios into a pixel length for this frame size
                    // and validates it; any failure closes the proxy and surfaces as
                    // IllegalArgumentException.
                    val faceSize = PixelLengthFactory.create(
                        proxy.width,
                        proxy.height,
                        minFaceSizeRatioInterval.min,
                        minFaceSizeRatioInterval.max,
                    ).value

                    FaceSizeValidatorFactory.create().validate(
                        faceSize,
                        ImageSize(proxy.width, proxy.height)
                    )
                } catch (e: Exception) {
                    lifecycle.initialize()
                    proxy.close()
                    throw IllegalArgumentException("'minFaceSizeRatio' is too low.", e)
                }
                minFaceSizeApplied = true
            }

            // ImageInfo timestamps are in nanoseconds, so dividing by 1_000_000 gives
            // milliseconds, e.g. 5_000_000_000 becomes 5_000.
            val sample = CaptureFrame(
                timestamp = proxy.imageInfo.timestamp / 1_000_000,
                image = BgrRawImageFactory.create(proxy),
                tiltAngles = tiltAngles,
                captureResult = captureResult,
            )

            // Feeds the frame to whichever phase the session is currently in; the returned state
            // carries detection, phase, hints and, once done, a smile result.
            val sampleResult = pipeline!!.session.currentState.createSession(sample)

            // A non-null smile result means the liveness sequence has finished, so capture is
            // started.
            if (sampleResult.smileResult != null) {
                startCapture()
            }

            // The state update is posted to the main scope rather than run on the analysis
            // executor thread.
            mainScope.launch { ExpressionStateUpdate(this@FaceAutoCaptureAnalyzer2, sampleResult).invoke() }
            lifecycle.initialize()
        }

        // The proxy is closed on every call, processed or not, after the first call's geometry
        // step has read its size; CameraX delivers no further frames until it is closed.
        lifecycle.requestInitialize(
            ProcessImageLambda(this, proxy)
        )
        proxy.close()
    }

    /**
     * Needs faceCropResult and camera to be set, otherwise the !! calls throw.
     */
    override fun onStartingFinished() {
        val containerRect = faceCropResult!!.detectionArea()
        val params = CaptureParams(
            interval = minFaceSizeRatioInterval,
            rectangle = containerRect,
            quality = settings,
            query = detectionQuery,
            label = sessionKey,
        )

        val camera = this.camera
        val resultBuilder = FaceResultBuilder()
        // The same camera session and FaceResultBuilder are shared by the candidate selector and
        // the liveness session.
        val cameraSession = CameraSessionFactory.createSession(sessionKey, camera!!, containerRect)
        // Candidate criteria are the default quality criteria plus ExpressionNeutralTooLowRule,
        // built with the model threshold.
        val candidateSelector = CaptureSessionFactory.create(
            QualityCriteriaFactory.createDefaultCriteria() +
                    ExpressionNeutralTooLowRule(settings.model.threshold),
            params,
            detectionQuery,
            resultBuilder,
            cameraSession,
        )

        pipeline = CaptureSessionHolder(
            SmileLivenessSession(
                params,
                candidateSelector,
                resultBuilder,
                PhaseTracker(),
                BitmapJpegEncoder(),
                cameraSession,
                ContextProvider.create(),
            )
        )
    }

    override fun onCapture() {
        // Releases the native detectors that the session pipeline holds once capture happens.
        val candidate = pipeline!!.session
        candidate.candidateState.pipeline.detector.close()
        val candidateSelector = candidate.candidateSelector
        // The selector is created lazily, so it is only closed when it was used
        if (candidateSelector.pipeline.isInitialized()) {
            (candidateSelector.pipeline.value as AutoCaptureProcessor).detector.close()
        }
    }

    /**
     * Removes one status flag while keeping detection, phase and smile result; removing an absent
     * flag leaves the set unchanged.
     */
    internal fun removeStep(step: FaceCaptureStatus) {
        var updatePassed = false
        var oldState: CaptureState? = null
        var newState: CaptureState? = null

        while (!updatePassed) {

            oldState = stateFlow.value

            newState = CaptureState(
                detection = oldState.detection,
                phase = oldState.phase,
                smileResult = oldState.smileResult,

                flags = state.value.flags - step
            )

            updatePassed = stateFlow.compareAndSet(oldState, newState)
        }
    }

    companion object {

        /**
         * Derives the placeholder geometry from the unrotated frame size, its rotation, the
         * visible view size and the scale type, then publishes the layout and READY state on the
         * main scope.
         */
        fun applyProxyGeometry(q: FaceAutoCaptureAnalyzer2, proxy: ImageProxy) {
            val proxySize = ImageSize(proxy.width, proxy.height)
            val rotation = ImageRotation.of(proxy.imageInfo.rotationDegrees)

            q.faceCropResult = LargePlaceholderProvider.create().createGeometry(
                unrotatedSourceImageSize = proxySize,
                visibleImageSize = q.imageSize,
                sourceImageRotation = rotation,
                scaleType = q.scaleType
            )

            // Re-expresses the visible area in coordinates relative to the detection area,
            // centered within it.
            val fittedRect = RectangleNormalizer.fitCentered(
                subjectNormalizedRectangle = q.faceCropResult!!.visibleArea(),
                newBaseNormalizedRectangle = q.faceCropResult!!.detectionArea()
            )
            // The placeholder diameter, given relative to the rotated image's shorter side, is
            // converted to a width ratio and divided by the visible area's width.
            val widthRatio = q.faceCropResult!!.rotatedImageSize().convertRatioToShorterSideToWidth(q.faceCropResult!!.placeholderDiameterToShorterSideRatio) / q.faceCropResult!!.visibleArea().calculateWidth()
            val placeholder = PlaceholderLayout(fittedRect, widthRatio)

            q.mainScope.launch { UpdateCaptureStateLambda(q, placeholder).invoke(this) }
            // ReadyStateLambda replaces the whole state with one holding only READY, so earlier
            // detection and flags are dropped.
            q.mainScope.launch { ReadyStateLambda(q).invoke() }
        }
    }
}
