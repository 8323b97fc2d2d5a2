/*
 * Hosts a deprecated face capture screen on top of BaseCameraFragment. It reads a Configuration in
 * onCreate, builds a FaceSimpleCaptureAnalyzer the first time it is needed, and observes two of
 * the analyzer's flows while the fragment is at least STARTED. Face-region snapshots position the
 * detection overlay. Capture-state updates drive the READY and CAPTURED events and the face marker
 * drawing. Calls to start() and requestCapture() made before the analyzer exists are stored in
 * flags and replayed when the analyzer reports READY, and subclasses receive the result through
 * onCaptured.
 */
package com.bribetra.dot.face.simplecapture

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseCameraFragment
import com.bribetra.dot.camera2.CameraAnalyzer
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.capture.CameraDetectionContext
import com.bribetra.dot.capture.FaceCaptureAnalyzer
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.FaceResultBuilder
import com.bribetra.dot.capture.FaceSimpleCaptureAnalyzer
import com.bribetra.dot.capture.CaptureState5 as FaceSimpleCaptureEvent
import com.bribetra.dot.capture.CaptureSnapshot3 as FaceSimpleCaptureState
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.messages.TemplateEncoderFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Subclasses implement onCaptured and can override provideConfiguration instead of passing
 * fragment arguments.
 */
@Deprecated("Use `FaceAutoCaptureFragment` with `FaceAutoCaptureFragment.Configuration.Presets.simple` instead.")
abstract class FaceSimpleCaptureFragment : BaseCameraFragment() {

    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration

    /**
     * Holds a requestCapture call made before the analyzer existed, which is applied and cleared
     * on READY.
     */
    private var captureRequested: Boolean = false

    /**
     * Holds a start() call made before the analyzer existed, which is applied and cleared on
     * READY.
     */
    private var startRequested: Boolean = false

    /**
     * While false, CAPTURED events stay in the state and the overlay is not redrawn; start()
     * clears it and startInternal sets it.
     */
    internal var uiUpdatesEnabled: Boolean = false

    private var contentView: ConstraintLayout? = null
    private var detectionLayer: CameraDetectionContext? = null

    /**
     * Kept as the Lazy itself so isInitialized() can tell whether the analyzer exists without
     * creating it.
     */
    private val analyzerDelegate = lazy {
        createAnalyzer()
    }

    /**
     * Reading this creates the analyzer, and with it both flow collectors, on first access.
     */
    private val analyzer: FaceCaptureAnalyzer
        get() = analyzerDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated and before any analyzer creation, both of which read the
        // configuration.
        configuration = provideConfiguration()
    }

    private fun createAnalyzer(): FaceCaptureAnalyzer {
        // Checked first because previewViewSize is read once here and handed to the analyzer as a
        // fixed value.
        validatePreviewViewSize()

        val size = previewViewSize
        val scaleType = configuration.cameraConfiguration.previewScaleType.cameraXScaleType
        val faceSizeRatioInterval = configuration.faceSizeRatioInterval
        val query = configuration.query
        val sessionToken = configuration.sessionToken

        // Each analyzer gets its own new single-thread executor, which analyzerExecutor exposes.
        return FaceSimpleCaptureAnalyzer(
            LifecycleState(),
            Executors.newSingleThreadExecutor(),
            lifecycleScope,
            size,
            scaleType,
            faceSizeRatioInterval,
            query,
            sessionToken,
            FaceResultBuilder(),
            BitmapJpegEncoder(),
            TemplateEncoderFactory.create()
        ).also {

            observeInitializationState(it)
            observeProcessingState(it)
        }
    }

    private fun observeInitializationState(analyzer: FaceCaptureAnalyzer) {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment drops below STARTED and restarted when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceSimpleCaptureAnalyzer).faceSnapshot.collect {
                    // Null snapshots are skipped, so the overlay keeps its last face region.
                    it?.let { faceSnapshot ->
                        setupDetectionLayer(faceSnapshot.rectangle)
                    }
                }
            }
        }
    }

    private fun observeProcessingState(analyzer: FaceCaptureAnalyzer) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceSimpleCaptureAnalyzer).captureState.collect {
                    // READY is handled regardless of uiUpdatesEnabled, so pending start and
                    // capture requests are replayed even before start().
                    handleEvents(it)

                    if (uiUpdatesEnabled) {

                        // CAPTURED is handled only after start, and until then its flag remains
                        // set in the state.
                        handleSoftEvents(it)
                        updateViews(it)
                    }
                }
            }
        }
    }

    private fun handleEvents(state: FaceSimpleCaptureState) {
        // onReady runs before the flag is removed, and the update in consumeEvent then yields a
        // state without READY.
        if (state.flags.contains(FaceSimpleCaptureEvent.READY)) {
            onReady()
            consumeEvent(FaceSimpleCaptureEvent.READY)
        }
    }

    // Removes the handled event from the analyzer's current state
    private fun consumeEvent(event: FaceSimpleCaptureEvent) {
        val captureAnalyzer = analyzer as FaceSimpleCaptureAnalyzer
        // Copies detection and result from the flow's current value and takes the flags from
        // captureState minus the event; for flags {READY, CAPTURED} and event READY only CAPTURED
        // remains.
        captureAnalyzer.captureStateFlow.update {
            FaceSimpleCaptureState(
                it.detection,
                it.simpleResult,
                captureAnalyzer.captureState.value.flags - event
            )
        }
    }

    private fun onReady() {
        // A pending start is applied before a pending capture.
        startIfAlreadyRequested()
        requestCaptureIfAlreadyRequested()
    }

    private fun requestCaptureIfAlreadyRequested() {
        if (captureRequested) {
            (analyzer as FaceSimpleCaptureAnalyzer).captured.set(true)
            captureRequested = false
        }
    }

    internal fun setupDetectionLayer(visibleInDetectionRectangle: RectangleDouble) {
        // Needs detectionLayer from onViewCreated, otherwise this throws NullPointerException;
        // updateViews positions and scales the marker inside this region.
        detectionLayer!!.faceRegion = visibleInDetectionRectangle
    }

    private fun handleSoftEvents(state: FaceSimpleCaptureState) {
        if (state.flags.contains(FaceSimpleCaptureEvent.CAPTURED)) {
            // simpleResult is asserted non-null whenever CAPTURED is set.
            onCaptured(state.simpleResult!!)
            consumeEvent(FaceSimpleCaptureEvent.CAPTURED)
        }
    }

    private fun startIfAlreadyRequested() {
        if (startRequested) {
            startInternal()
            startRequested = false
        }
    }

    private fun startInternal() {
        uiUpdatesEnabled = true
        // Reached from start() directly when the analyzer exists, or later through the READY
        // replay.
        analyzer.release()
    }

    internal fun updateViews(state: FaceSimpleCaptureState) {
        // The marker hides when there is no face region yet, no detection, or a result already
        // exists, so it disappears once a capture succeeds.
        if (detectionLayer!!.faceRegion == null ||
            state.detection == null ||
            state.simpleResult != null
        ) {
            detectionLayer!!.view.visibility = View.GONE
            return
        }

        val jetpackFacePosition = state.detection!!.face?.position ?: run {
            detectionLayer!!.view.visibility = View.GONE
            return
        }

        // Mirrors the face center for the front camera, then maps it into faceRegion coordinates.
        val uiJetpackFacePosition = jetpackFacePosition
            .center
            .let {
                val cameraFacing = detectionLayer!!.facing

                if (cameraFacing == CameraFacing.FRONT) {
                    it.flipHorizontally()
                } else {
                    it
                }
            }
            .rebaseTo(detectionLayer!!.faceRegion!!)

        // Divides the face width, derived from the shorter-side ratio, by the region width and
        // scales it by 4.0; a width of 0.2 in a 0.8-wide region gives 0.2 / 0.8 * 4.0 = 1.0.
        val uiFaceleMaxDimensionHint = state.detection!!.bgrRawImage.size
            .convertRatioToShorterSideToWidth(
                jetpackFacePosition.sizeToImageShorterSideRatio
            ) / detectionLayer!!.faceRegion!!.calculateWidth() * 4.0

        detectionLayer!!.view.showDetection(
            uiJetpackFacePosition,
            uiFaceleMaxDimensionHint
        )
        detectionLayer!!.view.visibility = View.VISIBLE
    }

    private fun validateDotFaceModules() {
        // start() runs this check on every call before changing any state.
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dot_face_fragment_face_simple_capture, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases only an existing analyzer, so a fragment that never created one does not build
        // one just to release it.
        if (analyzerDelegate.isInitialized()) {
            analyzer.release()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView = view.findViewById(R.id.content)
        val detectionView = view.findViewById<DetectionView>(R.id.detection)
        // The overlay takes the facing from the configuration, and updateViews uses that facing to
        // decide on mirroring.
        detectionLayer = CameraDetectionContext(detectionView, configuration.cameraConfiguration.facing)
    }

    override val cameraConfig: CameraConfig get() = configuration.cameraConfiguration

    /**
     * Reading this or analyzerExecutor creates the analyzer on first access.
     */
    override val analyzer2: CameraAnalyzer get() = analyzer

    override val analyzerExecutor: Executor get() = analyzer.executor

    /**
     * Maps the FaceSimpleCaptureConfiguration stored under CONFIGURATION; query is not copied, so
     * the default FaceDetectionQuery applies.
     */
    open fun provideConfiguration(): Configuration {
        return arguments?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older versions cast, and a value of
                // another type becomes null and leads to the exception below.
                it.getSerializable(CONFIGURATION, FaceSimpleCaptureConfiguration::class.java)
            } else {
                it.getSerializable(CONFIGURATION) as? FaceSimpleCaptureConfiguration
            })
        }?.let {
            Configuration(
                cameraFacing = it.cameraFacing,
                cameraPreviewScaleType = it.cameraPreviewScaleType,
                isTorchEnabled = it.torchEnabled,
                faceSizeRatioInterval = it.faceSizeRatioInterval,
                sessionToken = it.sessionToken
            )
        }
            ?: throw IllegalArgumentException("Missing `Configuration'. You should override `provideConfiguration()` method or you can set fragment arguments with `FaceSimpleCaptureConfiguration` instance under `FaceSimpleCaptureFragment.CONFIGURATION` key.")
    }

    fun requestCapture() {
        // Before the analyzer exists, the request is stored and applied on READY.
        if (analyzerDelegate.isInitialized()) {
            (analyzer as FaceSimpleCaptureAnalyzer).captured.set(true)
        } else {
            captureRequested = true
        }
    }

    fun start() {
        validateDotFaceModules()

        // UI updates stay off until startInternal turns them on.
        uiUpdatesEnabled = false

        if (analyzerDelegate.isInitialized()) {
            startInternal()
        } else {
            startRequested = true
        }
    }

    fun stopAsync(onStopped: () -> Unit) {
        // If no analyzer has been created, no listener is set and onStopped is not called.
        if (analyzerDelegate.isInitialized()) {
            analyzer.setOnStoppedListener {
                // The callback runs on scope, not on the analyzer's thread.
                scope.launch {
                    onStopped()
                }
            }
        }
    }

    /**
     * Called from the capture-state collector in lifecycleScope, once per CAPTURED event and only
     * after start().
     */
    abstract fun onCaptured(result: FaceSimpleCaptureResult)

    companion object {
        @Deprecated("Overriding method `provideConfiguration()` is preferred way of providing configuration.")
        const val CONFIGURATION = "configuration"
    }

    /**
     * Defaults are the front camera, FIT scaling, torch off, a face size ratio from 0.1 to 0.3,
     * the default query and no session token.
     */
    data class Configuration @JvmOverloads constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null
    ) {
        /**
         * Built once when the object is constructed, so a copy() with changed fields builds a
         * fresh one.
         */
        internal val cameraConfiguration = CameraConfig(
            LibraryId.FACE,
            cameraFacing,
            cameraPreviewScaleType,
            isTorchEnabled
        )
    }
}
