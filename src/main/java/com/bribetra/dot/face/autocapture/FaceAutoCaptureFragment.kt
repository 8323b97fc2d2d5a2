/*
 * Runs face auto-capture in a camera fragment and reports results to subclasses through onCaptured
 * and onProcessed. The configuration is read once in onCreate. The FaceAutoCaptureAnalyzer is
 * built lazily on first access and immediately starts two flow collectors: resultFlow sizes the
 * detection layer and placeholder, and sessionStateFlow drives events, view updates and callbacks.
 * Calls to start() and requestCapture() made before the analyzer exists are stored as pending
 * flags and replayed when the analyzer reports READY. View updates and soft events stay gated by
 * uiUpdatesEnabled until startInternal runs.
 */
package com.bribetra.dot.face.autocapture

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bribetra.dot.camera2.BaseCameraFragment
import com.bribetra.dot.camera2.CameraAnalyzer
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.autocapture.AutoCaptureOptions
import com.bribetra.dot.core.autocapture.CaptureMode
import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.capture.AutoCaptureInstructions
import com.bribetra.dot.capture.CaptureCallback
import com.bribetra.dot.capture.CaptureState2
import com.bribetra.dot.capture.DetectionViewState2
import com.bribetra.dot.capture.DetectionState
import com.bribetra.dot.capture.FaceAutoCaptureAnalyzer
import com.bribetra.dot.capture.Configuration as CaptureConfiguration
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.FaceQualityIssue
import com.bribetra.dot.capture.Module
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.capture.PlaceholderHolder
import com.bribetra.dot.capture.TextViewColorizer
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.ui.R as UiR

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.launch

/**
 * Subclasses must implement onCaptured and onProcessed, and may override provideConfiguration
 * instead of passing arguments.
 */
abstract class FaceAutoCaptureFragment : BaseCameraFragment() {

    companion object {
        /**
         * Bundle key under which the default provideConfiguration looks for a
         * FaceAutoCaptureConfiguration.
         */
        @Deprecated("Overriding method `provideConfiguration()` is preferred way of providing configuration.")
        const val CONFIGURATION: String = "configuration"
    }

    /**
     * Assigned in onCreate; most members dereference it with !!, so they throw if used before
     * onCreate.
     */
    private var configuration: Configuration? = null
    private var contentView: ConstraintLayout? = null
    /**
     * Created in onViewCreated; setupDetectionLayerIfNeeded and updateViews assume it is non-null
     * whenever the detection layer is visible.
     */
    private var detectionLayer: DetectionViewState2? = null
    private var facePlaceholder: PlaceholderHolder? = null
    private var instruction: TextViewColorizer? = null
    /**
     * Set by start() when no analyzer exists yet; consumed and cleared on the next READY event.
     */
    private var startRequested: Boolean = false


    /**
     * False, so soft events, view updates and onProcessed stay off until startInternal sets
     * this to true.
     */
    internal var uiUpdatesEnabled: Boolean = false


    /**
     * Deferred with lazy so that requestCapture, start, stopAsync and onDestroy can use
     * isInitialized() to act without forcing the analyzer to be created.
     */
    private val analyzerDelegate = kotlin.lazy { createAnalyzer() }
    private val analyzer: CaptureCallback
        get() {
            return analyzerDelegate.value
        }

    /**
     * Pending capture request; requestCaptureIfAlreadyRequested resets it to a default instance
     * once applied, so a request is replayed at most once.
     */
    private var captureRequest: AutoCaptureOptions = AutoCaptureOptions()

    /**
     * Reads every setting from configuration, so it must run after onCreate; each call builds a
     * new single-thread camera executor and its own LifecycleState.
     */
    private fun createAnalyzer(): CaptureCallback {
        validatePreviewViewSize()
        val size = previewViewSize
        val cameraXScaleType = configuration!!.cameraConfiguration.previewScaleType.cameraXScaleType
        val faceSizeRatioInterval = configuration!!.faceSizeRatioInterval
        val captureMode = configuration!!.captureMode
        val qualityAttributeThresholds = configuration!!.qualityAttributeThresholds
        val query = configuration!!.query
        val sessionToken = configuration!!.sessionToken
        val lifecycleScope = this.lifecycleScope
        val lifecycleState = LifecycleState()
        return FaceAutoCaptureAnalyzer(
            lifecycle = lifecycleState,
            cameraExecutorService = Executors.newSingleThreadExecutor(),
            lifecycleScope = lifecycleScope,
            imageSize = size,
            scaleType = cameraXScaleType,
            faceSizeInterval = faceSizeRatioInterval,
            captureMode = captureMode,
            thresholds = qualityAttributeThresholds,
            detectionQuery = query,
            sessionId = sessionToken
        ).also {
            // Observers are attached before the analyzer is returned, so no emission from either
            // flow arrives without a collector set up for it.
            observeInitializationState(it)
            observeProcessingState(it)
        }
    }

    /**
     * Runs even while uiUpdatesEnabled is false, so READY can replay a pending start or capture
     * request; the analyzer is then told READY was handled.
     */
    internal fun handleEvents(state: DetectionState) {
        val event = state.flags
        if (event.contains(CaptureState2.READY)) {
            onReady()
            (analyzer as FaceAutoCaptureAnalyzer).updateValidatorState(CaptureState2.READY)
        }
    }

    /**
     * Assumes state.result is non-null whenever the CAPTURED flag is set; the !! throws otherwise.
     */
    internal fun handleSoftEvents(state: DetectionState) {
        val event = state.flags

        if (event.contains(CaptureState2.CAPTURED)) {
            onCaptured(state.result!!)
            (analyzer as FaceAutoCaptureAnalyzer).updateValidatorState(CaptureState2.CAPTURED)
        }
    }

    /**
     * A null result is ignored; a non-null one supplies the crop rectangle and the placeholder
     * ratio. repeatOnLifecycle cancels collection below STARTED and restarts it on the next start.
     */
    private fun observeInitializationState(analyzer: CaptureCallback) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceAutoCaptureAnalyzer)
                    .resultFlow
                    .collect { result ->
                        if (result != null) {
                            setupDetectionLayerIfNeeded(result.visibleNormalizedRectangle)
                            setupFacePlaceholderIfNeeded(result.placeholderDiameterToVisibleRectangleWidthRatio)
                        }
                    }
            }
        }
    }

    /**
     * Collects session states only while the fragment is at least STARTED.
     */
    private fun observeProcessingState(analyzer: CaptureCallback) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceAutoCaptureAnalyzer)
                    .sessionStateFlow
                    .collect { state ->
                        handleEvents(state)
                        // Hard events are handled first, so on READY startInternal can set
                        // uiUpdatesEnabled and the same state already reaches handleSoftEvents,
                        // updateViews and onProcessed.
                        if (uiUpdatesEnabled) {
                            handleSoftEvents(state)
                            updateViews(state)
                            state.detection?.let { onProcessed(it) }
                        }
                    }
            }
        }
    }

    /**
     * A pending start is replayed before a pending capture request.
     */
    private fun onReady() {
        startIfAlreadyRequested()
        requestCaptureIfAlreadyRequested()
    }

    /**
     * For example, requestCapture(true) before the analyzer exists stores AutoCaptureOptions(true,
     * true); on READY the analyzer gets setCaptureEnabled(true) and the request is cleared.
     */
    private fun requestCaptureIfAlreadyRequested() {
        if (captureRequest.isRequested) {
            (analyzer as FaceAutoCaptureAnalyzer).setCaptureEnabled(captureRequest.isObjectPresenceRequired)
            captureRequest = AutoCaptureOptions()
        }
    }

    /**
     * Stores the normalized visible rectangle that updateViews later uses to rebase detection
     * positions.
     */
    internal fun setupDetectionLayerIfNeeded(visibleNormalizedRectangle: RectangleDouble) {
        if (configuration!!.isDetectionLayerVisible) {
            detectionLayer!!.cropRect = visibleNormalizedRectangle
        }
    }

    /**
     * Sizes the placeholder from the ratio of its diameter to the visible rectangle width.
     */
    internal fun setupFacePlaceholderIfNeeded(placeholderDiameterToVisibleRectangleWidthRatio: Double) {
        if (configuration!!.isPlaceholderVisible) {
            facePlaceholder!!.placeholder.setup(placeholderDiameterToVisibleRectangleWidthRatio)
        }
    }

    /**
     * Clearing the flag after starting keeps a later READY from starting again.
     */
    private fun startIfAlreadyRequested() {
        if (startRequested) {
            startInternal()
            startRequested = false
        }
    }

    /**
     * Enables UI updates before handing control to the analyzer.
     */
    private fun startInternal() {
        uiUpdatesEnabled = true
        analyzer.release()
    }

    /**
     * Updates three independent parts in turn: the detection marker, the placeholder style and the
     * instruction text with its colors.
     */
    internal fun updateViews(state: DetectionState) {
        if (configuration!!.isDetectionLayerVisible) {
            with(detectionLayer!!) {
                val rectToView = cropRect

                // cropRect stays null until resultFlow delivers a non-null result, and the marker
                // stays hidden until then.
                if (rectToView != null) {
                    val detection = state.detection
                    // The marker appears only while the phase is PRE_CANDIDATE_SELECTION and the
                    // detection has a face position.
                    if (detection != null && state.phase == Phase.PRE_CANDIDATE_SELECTION) {
                        val position = detection.face?.position

                        if (position == null) {
                            detectionView.visibility = View.GONE
                        } else {
                            // For the front camera the face center is flipped horizontally before
                            // it is rebased onto the crop rectangle.
                            val center = position.center.let {
                                if (cameraFacing == CameraFacing.FRONT) {
                                    it.flipHorizontally()
                                } else {
                                    it
                                }
                            }

                            // center of normalized detection to current crop
                            val normalizedCenterFixed: PointDouble = center.rebaseTo(rectToView)

                            // size of detection to current crop rectangle
                            val detectionSizeRatioToFrame =
                                detection.bgrRawImage.size.convertRatioToShorterSideToWidth(position.sizeToImageShorterSideRatio)
                            // Example: a detection spanning 0.25 of the frame width with a crop
                            // width of 0.5 gives 0.25 / 0.5 * 4.0 = 2.0.
                            val detectionRadiusImg = detectionSizeRatioToFrame / rectToView.calculateWidth() * 4.0

                            detectionView.showDetection(normalizedCenterFixed, detectionRadiusImg)
                            detectionView.visibility = View.VISIBLE
                        }
                    } else {
                        detectionView.visibility = View.GONE
                    }
                } else {
                    detectionView.visibility = View.GONE
                }
            }
        }

        // The candidate style applies only during CANDIDATE_SELECTION while no result exists;
        // every other state gets the normal placeholder style.
        with(facePlaceholder!!) {
            //based on current state
            if (state.phase == Phase.CANDIDATE_SELECTION && state.result == null) {
                placeholder.applyCandidateStyle()
            } else {
                placeholder.applyPlaceholderStyle()
            }
        }

        // Only AUTO_CAPTURE mode touches the instruction view; in other modes it keeps whatever
        // state it already has.
        if (configuration!!.captureMode == CaptureMode.AUTO_CAPTURE) {
            with(instruction!!) {
                val phase = state.phase
                val detection = state.detection
                var messageRes: Int? = null
                if (phase == Phase.PRE_CANDIDATE_SELECTION && state.result == null && detection != null) {
                    val validatorIdentifiers = detection.validatorIdentifiers

                    // Only the first validator identifier picks the message. Enum valueOf throws
                    // IllegalArgumentException for a name that is not a FaceQualityIssue, and a
                    // missing map entry leaves messageRes null.
                    if (validatorIdentifiers.any()) {
                        messageRes =
                            AutoCaptureInstructions.messages[FaceQualityIssue.valueOf(validatorIdentifiers.first())]
                    }

                    // With no validator identifiers messageRes stays null; the text changes only
                    // when config.accept takes the id.
                    if (config.accept(messageRes)) {
                        // Reached only when config.accept returned true, which this line assumes
                        // means messageRes is non-null.
                        textView.setText(messageRes!!)
                        textView.visibility = View.VISIBLE
                    }
                } else if (phase == Phase.CANDIDATE_SELECTION && state.result == null) {
                    textView.setText(R.string.dot_face_face_auto_capture_instruction_candidate_selection)
                    textView.visibility = View.VISIBLE
                } else {
                    // Covers every other phase, and any state with a result: the colorizer config
                    // is reset and the text hidden.
                    config.reset()
                    textView.visibility = View.GONE
                }

                // Colors depend on the phase alone, so CANDIDATE_SELECTION keeps its colors even
                // after a result exists.
                val candidateSelectionColors = state.phase == Phase.CANDIDATE_SELECTION
                if (candidateSelectionColors) {
                    setColors(
                        UiR.color.dot_instruction_candidate_selection_text,
                        UiR.color.dot_instruction_candidate_selection_background
                    )
                } else if (!candidateSelectionColors) {
                    setColors(
                        UiR.color.dot_instruction_text,
                        UiR.color.dot_instruction_background
                    )
                }
            }
        }
    }

    /**
     * Face detection is always required; background uniformity and the balanced detection module
     * are required only when their thresholds are non-null.
     */
    private fun validateDotFaceModules() {
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION)
        if (configuration!!.qualityAttributeThresholds.minBackgroundUniformity != null) {
            ModuleActivation.requireCategoryActive(FaceCheckType.BACKGROUND_UNIFORMITY)
        }
        if (configuration!!.qualityAttributeThresholds.maxMaskPresenceScore != null) {
            ModuleActivation.requireModuleActive(Module.DETECTION_BALANCED)
        }
    }

    /**
     * Valid only after onCreate, because it dereferences configuration.
     */
    override val cameraConfig: CameraConfig
        get() = configuration!!.cameraConfiguration

    /**
     * Reading this creates the analyzer if it does not exist yet.
     */
    override val analyzer2: CameraAnalyzer
        get() = analyzer

    /**
     * Also creates the analyzer on first read; the executor is the analyzer's own.
     */
    override val analyzerExecutor: Executor
        get() = analyzer.executor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The configuration is fixed for the fragment instance from this point on.
        configuration = provideConfiguration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dot_face_fragment_face_auto_capture, container, false)
    }

    /**
     * The isInitialized check keeps destruction from constructing an analyzer only to release it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (analyzerDelegate.isInitialized())
            analyzer.release()
    }

    /**
     * The camera facing from the configuration is passed to the detection view state here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view.findViewById(R.id.content)
        detectionLayer = DetectionViewState2(
            view.findViewById(R.id.detection), configuration!!.cameraConfiguration.facing
        )
        facePlaceholder = PlaceholderHolder(view.findViewById(R.id.placeholder))

        instruction = TextViewColorizer(
            requireContext(),
            view.findViewById(R.id.instruction)
        )
    }


    /**
     * On API 33 and above the typed getSerializable is used; older versions use a safe cast, so a
     * value of the wrong type yields null and require throws IllegalArgumentException. Fields not
     * copied here (captureMode, isPlaceholderVisible, query) keep their Configuration defaults.
     */
    open fun provideConfiguration(): Configuration {
        @Suppress("DEPRECATION") val autoCaptureConfiguration: FaceAutoCaptureConfiguration? =
            arguments?.let {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        CONFIGURATION,
                        FaceAutoCaptureConfiguration::class.java
                    )
                } else {
                    it.getSerializable(CONFIGURATION)
                            as? FaceAutoCaptureConfiguration
                }

            }

        require(autoCaptureConfiguration != null) { "Missing `Configuration'. You should override `provideConfiguration()` method or you can set fragment arguments with `FaceAutoCaptureConfiguration` instance under `FaceAutoCaptureFragment.CONFIGURATION` key." }

        return Configuration(
            cameraFacing = autoCaptureConfiguration.cameraFacing,
            cameraPreviewScaleType = autoCaptureConfiguration.cameraPreviewScaleType,
            isTorchEnabled = autoCaptureConfiguration.torchEnabled,
            faceSizeRatioInterval = autoCaptureConfiguration.faceSizeRatioInterval,
            qualityAttributeThresholds = autoCaptureConfiguration.qualityAttributeThresholds,
            isDetectionLayerVisible = autoCaptureConfiguration.isDetectionLayerVisible,
            sessionToken = autoCaptureConfiguration.sessionToken
        )
    }

    /**
     * Applies the request at once if the analyzer exists; otherwise it is stored and a later call
     * replaces an earlier pending one.
     */
    @JvmOverloads
    fun requestCapture(isFacePresenceRequired: Boolean = false) {
        if (analyzerDelegate.isInitialized())
            (analyzer as FaceAutoCaptureAnalyzer).setCaptureEnabled(isFacePresenceRequired)
        else {
            captureRequest = AutoCaptureOptions(true, isFacePresenceRequired)
        }
    }

    /**
     * Module checks run before any state changes.
     */
    fun start() {
        validateDotFaceModules()
        // When the analyzer is not yet created, UI updates stay off until READY runs
        // startInternal.
        uiUpdatesEnabled = false
        if (analyzerDelegate.isInitialized()) {
            startInternal()
        } else {
            startRequested = true
        }
    }

    /**
     * If the analyzer was never created, no listener is set and onStopped is never invoked;
     * otherwise the callback is launched in scope.
     */
    fun stopAsync(onStopped: () -> Unit) {
        if (analyzerDelegate.isInitialized())
            analyzer.setOnStoppedListener { scope.launch { onStopped() } }
    }

    /**
     * Called from sessionStateFlow collection once a state carries the CAPTURED flag and UI
     * updates are enabled.
     */
    abstract fun onCaptured(result: FaceAutoCaptureResult)

    /**
     * Called for each state that has a detection while UI updates are enabled.
     */
    abstract fun onProcessed(detection: FaceAutoCaptureDetection)

    /**
     * Defaults give a front camera with FIT scaling, AUTO_CAPTURE mode, standard thresholds, a
     * visible placeholder and a hidden detection layer.
     */
    data class Configuration @JvmOverloads constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,

        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,

        val isTorchEnabled: Boolean = false,

        val faceSizeRatioInterval: IntervalDouble = CaptureConfiguration.DEFAULT_FACE_SIZE_RATIO_INTERVAL,

        val captureMode: CaptureMode = CaptureMode.AUTO_CAPTURE,

        val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.standard,

        val isPlaceholderVisible: Boolean = true,

        val isDetectionLayerVisible: Boolean = false,

        val query: FaceDetectionQuery = FaceDetectionQuery(),

        val sessionToken: String? = null
    ) {
        // Derived once from the four camera fields. Because it is declared in the class body,
        // data-class equals and copy ignore it apart from those fields.
        internal val cameraConfiguration: CameraConfig = CameraConfig(
            libraryId = LibraryId.FACE,
            facing = cameraFacing,
            previewScaleType = cameraPreviewScaleType,
            isTorchEnabled = isTorchEnabled
        )

        // simple uses WAIT_FOR_REQUEST, so updateViews never touches instructions; it hides the
        // placeholder and shows the detection layer.
        object Presets {
            @JvmStatic
            val simple: Configuration = Configuration(
                captureMode = CaptureMode.WAIT_FOR_REQUEST,
                isPlaceholderVisible = false,
                isDetectionLayerVisible = true
            )
        }
    }
}
