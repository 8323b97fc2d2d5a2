package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CaptureSessionFactory
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.core.DotSdk
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.security.EncryptorFactory
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.liveness.eyegaze.Corner
import com.bribetra.dot.messages.MessageEncoder
import com.bribetra.dot.messages.RequestEncoder
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ExecutorService

/**
 * Analyzes camera frames with the automatic capture algorithm.
 * Use it to capture face images from CameraX's [analyze] calls or to subscribe to [state] change
 * updates.
 */
class FaceAutoCaptureAnalyzer3 constructor(
    lifecycleState: LifecycleState,
    /**
     * Executor to use for creating and resetting the capture engine.
     */
    executor: ExecutorService,
    /**
     * Scope for updating state.
     */
    scope: LifecycleCoroutineScope,
    private val faceSizeRange: IntervalDouble,
    query: FaceDetectionQuery,
     private val qualityCheckers: List<Corner>,
   private val faceLimit: Int,
    private val licenseKey: String?
) : AbstractCaptureController(lifecycleState, scope, executor), AutoCaptureListener {

    /**
     * Set only by createEngine, which runs on the executor after onStartingFinished. analyze,
     * onCapture and resetEngine read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var engine : ConfigHolder

    /**
     * Set only after validation passes. If the check throws, it runs again on the next running
     * frame.
     */
    private var sizeConfigured = false

    /**
     * This is also the value resetState restores, so both places must stay in step.
     */
    internal val mutableState = MutableStateFlow(CaptureSnapshot(null, 0, null, emptySet()))

    val state = mutableState.asStateFlow()

    /**
     * The image is closed on every call, running or not. CameraX delivers no further frames until
     * the ImageProxy is closed.
     */
    override fun analyze(image: ImageProxy) {
        if (lifecycle.isRunning()) {
            lifecycle.release()

            if (!sizeConfigured) {
                try {
                    // Checks that the minimum face size fits the image size.
                     PixelLengthFactory.create(
                        image.width,
                        image.height,
                        faceSizeRange.min, faceSizeRange.max
                    ).run {
                        ImageSize(image.width, image.height).let {
                            FaceSizeValidatorFactory.create().validate( value , it )
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the factory or the validator is rethrown with the
                    // original as its cause.
                    lifecycle.initialize()
                    image.close()
                    throw IllegalArgumentException(
                        "'minFaceSizeRatio' is too low.",
                        e
                    )
                }

                sizeConfigured = true
            }
            // The CameraX timestamp is in nanoseconds and becomes whole milliseconds. For example,
            // 1_500_000_999 ns gives 1500 ms, because the remainder is dropped.
            val frame = FrameSnapshot(

                image.imageInfo.timestamp / 1000000,

                BgrRawImageFactory.create(image),
                tiltAngles,
                captureResult

            )
            val f= engine.config.currentState.process(frame)

            // Capture ends once eye gaze liveness has a result, or when a frame after validation has no
            // corner left to show: the face was lost (corners still pending) or all were used.
            if (f.livenessResult!=null) startCapture()

            else if (f.count == 2 && f.corner == null && f.index > 0) startCapture()
            else if (f.count == 2 && f.corner == null && f.index == 0) startCapture()

            // The update runs in scope rather than on the analysis thread. It maps the corner to
            // the object's position and adds the flags the frame raised, keeping the current ones.
            mainScope.launch { CaptureStateUpdater(this@FaceAutoCaptureAnalyzer3, f).invoke(this) }

            lifecycle.initialize()
        }
        // Closed before the pending stop, so a reset never holds a frame buffer.
        image.close()
        lifecycle.requestInitialize(StopCaptureAction(this))
    }

    override fun onStartingFinished() {
        // Runs on the executor, so heavy engine setup stays off the calling thread.
        executor.execute {
            createEngine()
        }
    }

    override fun onCapture() {
        engine.config.config.trackRequest.trackHandler.close()
    }

    private fun createEngine () {

        // Quality checkers go into CaptureConfig. The fixed rules below drive detection and
        // failure reasons.
        val sizeStates = qualityCheckers
        val faceLimit = faceLimit
        val licenseKey = licenseKey
        val cameraInstance = camera!!

        val confidenceRule= FaceNotDetectedRule( 0.15)
        val pitchRule= DevicePitchTooHighRule(30f)
        val tooSmallRule= SizeTooSmallCheck (0.16)
        val tooLargeRule= SizeTooLargeRule (0.20)
        val shadowRule= ShadowCondition(0.995 )
        // Every rule's query is merged into one detection query, and the same list feeds
        // FailedReasonCollector. A rule added here affects both.
        val rules= listOf<CaptureRule>(confidenceRule, pitchRule, tooSmallRule, tooLargeRule, shadowRule)
        // Becomes false when any link in the license chain is null.
        val EyeGazeLicence = DotSdk.dotSdkContext.license.contract
            ?.dot
            ?.mobile
            ?.face
            ?.features
            ?.eyeGazeLiveness ?: false

        val conditionsChecker = IntFlagPair(

            faceLimit,
            EyeGazeLicence

        )

        val trackStateMapping = FaceResultBuilder()
        // Locks on the class object that both analyzers share, so getFaceHandler calls never run
        // at the same time.
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler(null )
        }
        val trackInstance = TrackHandler(faceHandler)
        val track = Track(trackInstance)
        val trackingRequest = TrackingRequest(

            trackInstance,
            trackStateMapping,

            FaceDetectionQuery(
                FaceQualityQueryMerger.merge(ArrayList(rules.map { it.query }))
            ),
            conditionsChecker,
            track
        )

        engine = ConfigHolder(
            FaceCaptureStateMachine(
                sizeStates,
                FrameProcessor(

                faceSizeRange,
                BgrImageCropper(),
                trackingRequest,
                FailedReasonCollector(rules)
            ),
            BitmapJpegEncoder(),
            // The whole frame is analysed.
            CaptureSessionFactory.createSession(licenseKey, cameraInstance, RectangleDouble(0.0, 0.0, 1.0, 1.0)),
            RequestEncoder(MessageEncoder(EncryptorFactory.createEncryptor()))
            )
        )


    }

    /**
     * Does nothing if not running.
     */
    fun resetAsync() {
        // Whether the analyzer is running is checked when the task runs on the executor, not when
        // resetAsync is called.
        executor.execute {
            resetEngine()
        }
    }

   private fun resetEngine() {
        if (!lifecycle.isRunning()) {
            return
        }
    engine.config.currentState.requestSegmentCapture()
    }

    fun removeFlag(flag: CaptureEvent2) {
        // Removing a flag that is not in the set leaves the set unchanged.
        mutableState.update {
            it.copy(
                flags = state.value.flags - flag
            )
        }
    }

    private fun resetState() {
       // Runs in scope, so it takes effect after any state updates already launched.
       mainScope. launch {
            mutableState.value = CaptureSnapshot(null, 0, null, emptySet())
        }
    }

    /**
     * Runs once, on the first frame: the state starts afresh and reports READY.
     */
    internal fun launchFrameCollection() {
        resetState()
        mainScope.launch { ReadyStateUpdater(this@FaceAutoCaptureAnalyzer3).invoke(this) }
    }

}
