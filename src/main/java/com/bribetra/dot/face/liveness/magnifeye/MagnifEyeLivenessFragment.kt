/*
 * Runs a two-stage face capture, first a distant face and then a close-up, through a
 * CloseUpCaptureAnalyzer and hands the liveness result to subclass callbacks. Configuration is
 * read in onCreate and views are bound in onViewCreated. The analyzer is built lazily on first
 * access and, as it is built, starts two lifecycle-bound collectors: analyzer status sets up the
 * detection layer, the face placeholder and the animation, while UI state drives stage events,
 * view updates and callbacks. start() runs right away when the analyzer exists; otherwise it sets
 * a flag that is consumed when a READY event arrives. After each stage event is handled, it is
 * passed back to analyzer.handleEvent.
 */
package com.bribetra.dot.face.liveness.magnifeye

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseCameraFragment
import com.bribetra.dot.camera2.CameraAnalyzer
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.capture.AutoCaptureInstructions
import com.bribetra.dot.capture.CloseUpCaptureAnalyzer
import com.bribetra.dot.capture.DetectionViewState
import com.bribetra.dot.capture.EyePlaceholderRevealLambda
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.FaceQualityIssue
import com.bribetra.dot.capture.MagnifEyeAnimationController
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.capture.PlaceholderHolder2
import com.bribetra.dot.capture.PlaceholderTinter
import com.bribetra.dot.capture.TextColorSetter
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.commons.ui.DetectionView
import com.bribetra.dot.face.commons.ui.PlaceholderView
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.facecapture.CapturePhase
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.facecapture.ProcessingUiController
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Fragment which captures a distant and then a close-up face to evaluate MagnifEye liveness.
 *
 * @see provideConfiguration
 */
abstract class MagnifEyeLivenessFragment : BaseCameraFragment() {

    /**
     * Used for supplying [MagnifEyeLivenessFragment] with configuration.
     *
     * @property cameraFacing camera facing which should be used
     * @property cameraPreviewScaleType specifies how the preview should be scaled into its parent
     * view
     * @property isTorchEnabled enables or disables camera torch (also known as flash)
     * @property faceSizeRatioInterval interval of face size ratio to the shorter side of the image
     * in which the face must be located to be captured
     * @property isDetectionLayerVisible indicates whether face position is rendered on screen
     * @property sessionToken optional session token
     */
    data class Configuration @JvmOverloads constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val isDetectionLayerVisible: Boolean = false,
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null
    ) {
        /**
         * Computed once when the instance is built, from the four camera fields, with
         * LibraryId.FACE fixed; later copies of the data class compute their own.
         */
        internal val cameraConfiguration =
            CameraConfig(LibraryId.FACE, cameraFacing, cameraPreviewScaleType, isTorchEnabled)

    }

    /**
     * Used for providing detection status.
     */
    abstract fun onProcessed(detection: FaceAutoCaptureDetection)

    /**
     * Used for providing result in case of successful finish.
     */
    abstract fun onFinished(result: MagnifEyeLivenessResult)

    /**
     * The delegate is kept as its own field so start and stopAsync can call isInitialized()
     * without creating the analyzer as a side effect.
     */
    private val analyzerDelegate = lazy { createAnalyzer() }

    /**
     * The first read runs createAnalyzer, so configuration and the preview view size must already
     * be available by then.
     */
    private val analyzer: ProcessingUiController<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>> by analyzerDelegate

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration

    /**
     * Root constraint layout; the close-up stage clones and rewrites its constraints to move the
     * instruction.
     */
    internal lateinit var contentView: ConstraintLayout
    /**
     * Pairs the detection view with the camera facing so updateViews can mirror face centers for
     * the front camera.
     */
    internal lateinit var detectionLayer: DetectionViewState
    internal lateinit var facePlaceholder: PlaceholderHolder2
    internal lateinit var instruction: TextColorSetter
    internal lateinit var eyePlaceholder: PlaceholderTinter
    /**
     * Reassigned by createMagnifEyeLivenessAnimation each time the analyzer reports a non-null
     * status; handleSoftEvents reads it for the STARTED, DISTANT_FACE_CAPTURED and
     * CLOSE_UP_PHASE_START_REQUESTED stages.
     */
    internal lateinit var animation: MagnifEyeAnimationController

    /**
     * False until startInternal runs; while false, only handleEvents acts on UI states, and soft
     * events, view updates and onProcessed are skipped.
     */
    private var uiUpdatesEnabled = false

    /**
     * Records a start() call made before the analyzer existed; startIfAlreadyRequested consumes it
     * on READY.
     */
    private var startRequested = false

    private fun createAnalyzer(): ProcessingUiController<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>> {
        // Runs before construction because previewViewSize is passed straight into the analyzer.
        validatePreviewViewSize()

        // The analyzer gets its own single-thread executor, which analyzerExecutor then exposes.
        return CloseUpCaptureAnalyzer(
            LifecycleState(),
            Executors.newSingleThreadExecutor(),
            lifecycleScope,
            configuration.faceSizeRatioInterval,
            previewViewSize,
            configuration.cameraConfiguration.previewScaleType.cameraXScaleType,
            configuration.query,
            configuration.sessionToken
        ).also { analyzer ->
            observeInitializationState(analyzer)
            // Both collectors are launched here, so they exist only once the analyzer does and
            // last only as long as lifecycleScope.
            observeProcessingState(analyzer)
        }
    }

    override val cameraConfig: CameraConfig
        get() = configuration.cameraConfiguration

    override val analyzer2: CameraAnalyzer
        get() = analyzer

    /**
     * Reading this property also forces the analyzer to be created.
     */
    override val analyzerExecutor: Executor
        get() = analyzer.executor

    // region FRAGMENT LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before onViewCreated, which reads configuration to build the detection
        // layer.
        configuration = provideConfiguration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the container only supplies layout parameters.
        return inflater.inflate(
            R.layout.dot_face_fragment_magnifeye_liveness,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView = view.findViewById(R.id.content)

        // findViewById is typed as DetectionView; a view of another type under this id fails with
        // a cast exception.
        detectionLayer =
            view.findViewById<DetectionView>(R.id.detection).let { detectionView ->
                DetectionViewState(
                    detectionView,
                    configuration.cameraConfiguration.facing
                )
            }

        facePlaceholder =
            view.findViewById<PlaceholderView>(R.id.face_placeholder).let { placeholderView ->
                PlaceholderHolder2(
                    placeholderView
                )
            }

        instruction =
            view.findViewById<TextView>(R.id.instruction).let { textView ->
                TextColorSetter(
                    requireContext(),
                    textView
                )
            }

        // Combines the eye view and the eye placeholder view so applyState can tint them together
        // from each UI state.
        eyePlaceholder =
            PlaceholderTinter(
                requireContext(),
                view.findViewById(R.id.eye),
                view.findViewById(R.id.eye_placeholder)
            )
    }

    /**
     * Provides configuration for [MagnifEyeLivenessFragment]. By default it is read from the
     * fragment arguments under the [CONFIGURATION] key.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun provideConfiguration(): Configuration {
        // From API 33 the typed getSerializable is used; older versions cast with as?, so a stored
        // value of another type becomes null.
        val configuration: MagnifEyeLivenessConfiguration? = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable(
                    CONFIGURATION,
                    MagnifEyeLivenessConfiguration::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable(CONFIGURATION) as? MagnifEyeLivenessConfiguration
            }
        }

        // Missing arguments, a missing key or a wrong type all end here as an
        // IllegalArgumentException carrying this message.
        return requireNotNull(configuration) {
            "Missing `Configuration'. You should override `provideConfiguration()` method or you can " +
                    "set fragment arguments with `MagnifEyeLivenessConfiguration` instance under " +
                    "`MagnifEyeLivenessFragment.CONFIGURATION` key."
        }.let {
            // query is not copied from the arguments, so the built Configuration uses the default
            // FaceDetectionQuery().
            Configuration(
                cameraFacing = it.cameraFacing,
                cameraPreviewScaleType = it.cameraPreviewScaleType,
                isTorchEnabled = it.torchEnabled,
                faceSizeRatioInterval = it.faceSizeRatioInterval,
                isDetectionLayerVisible = it.isDetectionLayerVisible,
                sessionToken = it.sessionToken
            )
        }
    }

    // endregion

    /**
     * Starts the analyzer, or defers the start until the analyzer is ready.
     */
    fun start() {
        // The module check runs on every call, before any analyzer state is looked at.
        validateDotFaceModules()

        // When no analyzer exists yet, the request is only recorded; the READY event later
        // triggers startInternal.
        if (analyzerDelegate.isInitialized()) {
            startInternal()
        } else {
            startRequested = true
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun stopAsync(onStopped: () -> Unit) {
        // The listener is registered only when the analyzer already exists, so onStopped is called
        // only in that case.
        if (analyzerDelegate.isInitialized()) {
            analyzer.setOnStoppedListener {
                // The callback is relaunched as a coroutine in scope instead of being called
                // directly on the thread that reports the stop.
                scope.launch {
                    onStopped()
                }
            }
        }
    }

    private fun startIfAlreadyRequested() {
        if (startRequested) {
            startInternal()
            // Cleared after starting so a later READY event does not start the analyzer a second
            // time.
            startRequested = false
        }
    }

    private fun startInternal() {
        // Set before analyzer.release() so the next collected UI state already updates the views
        // and reaches onProcessed.
        uiUpdatesEnabled = true
        analyzer.release()
    }

    private fun observeInitializationState(analyzer: ProcessingUiController<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>>) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null statuses are ignored; each non-null status repeats the layer and
                // placeholder setup and replaces the animation controller.
                analyzer.status.collect { state ->
                    state?.apply {
                        setupDetectionLayerIfNeeded(visibleNormalizedRectangle)
                        setupFacePlaceholder(placeholderDiameterToVisibleRectangleWidthRatio)

                        createMagnifEyeLivenessAnimation();
                    }
                }
            }
        }
    }

    private fun observeProcessingState(
        analyzer: ProcessingUiController<CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>>
    ) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and resumes from the latest state when the
                // fragment is started again, through repeatOnLifecycle.
                analyzer.uiState
                    .collect { state ->
                        handleEvents(state)

                        if (uiUpdatesEnabled) {
                            handleSoftEvents(state)
                            updateViews(state)

                            state.detection?.let {
                                onProcessed(it)
                            }
                        }
                    }
            }
        }
    }

    /**
     * The last argument is a callback through which the animation controller can stop the
     * analyzer.
     */
    private fun createMagnifEyeLivenessAnimation() {
        animation = MagnifEyeAnimationController(this,
                            requireView().findViewById(R.id.instruction_anchor),
                            requireView().findViewById(R.id.target_eye_placeholder_anchor),
                            { analyzer.stop() }
        )
    }

    private fun handleEvents(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        // READY is handled even before start(), because it is what turns a deferred start request
        // into a real start.
        if (CaptureState.CaptureStage.READY in state.events) {
            startIfAlreadyRequested()
            analyzer.handleEvent(CaptureState.CaptureStage.READY)
        }
    }

    private fun handleSoftEvents(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        if (CaptureState.CaptureStage.STARTED in state.events) {
            // Each new STARTED stage resets the animation before the capture begins again.
            animation.reset();

            analyzer.handleEvent(CaptureState.CaptureStage.STARTED)
        }

        if (CaptureState.CaptureStage.DISTANT_FACE_CAPTURED in state.events) {
            val animation = animation
            // Launched in the view lifecycle scope, so the reveal is cancelled along with the
            // view.
            animation.fragment.viewLifecycleOwner.lifecycleScope.launch {
                EyePlaceholderRevealLambda(animation).invoke(this)
            }

            analyzer.handleEvent(CaptureState.CaptureStage.DISTANT_FACE_CAPTURED)
        }

        if (CaptureState.CaptureStage.CLOSE_UP_PHASE_START_REQUESTED in state.events) {
            val animation = animation
            // Anchor the instruction above the target eye placeholder with an 8dp bottom margin.
            val targetEyePlaceholderAnchorId = animation.rootView.id
            val constraintSet = ConstraintSet()
            constraintSet.clone(animation.fragment.contentView)
            constraintSet.connect(
                animation.fragment.instruction.view.id,
                ConstraintSet.BOTTOM,
                targetEyePlaceholderAnchorId,
                ConstraintSet.TOP
            )
            constraintSet.applyTo(animation.fragment.contentView)
            // 8 dp is converted with the system display density; at a density of 2.75 this gives 8
            // × 2.75 = 22 px.
            val bottomMargin = (Resources.getSystem().displayMetrics.density * 8.0f).toInt()
            val layoutParams =
                animation.fragment.instruction.view.layoutParams as ViewGroup.MarginLayoutParams
            // Only the bottom margin changes; the left, top and right margins are carried over
            // from the existing layout params.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                bottomMargin
            )

            analyzer.handleEvent(CaptureState.CaptureStage.CLOSE_UP_PHASE_START_REQUESTED)
        }

        if (CaptureState.CaptureStage.CLOSE_UP_FACE_CAPTURED in state.events) {
            // The not-null assertion requires the analyzer to have set result by the time this
            // stage is reported.
            onFinished(state.result!!)

            analyzer.handleEvent(CaptureState.CaptureStage.CLOSE_UP_FACE_CAPTURED)
        }
    }

    private fun setupDetectionLayerIfNeeded(visibleInDetectionRectangle: RectangleDouble) {
        // A single-branch when: the rectangle is stored only when the detection layer is enabled,
        // and updateViews hides the layer while it stays null.
        when {
            configuration.isDetectionLayerVisible -> {
                detectionLayer.faceRectangle = visibleInDetectionRectangle
            }
        }
    }

    private fun setupFacePlaceholder(placeholderDiameterRatio: Double) {
        facePlaceholder.placeholder.setup(placeholderDiameterRatio)
    }

    private fun updateViews(state: CaptureState<FaceAutoCaptureDetection, MagnifEyeLivenessResult>) {
        val detection = state.detection

        when {
            configuration.isDetectionLayerVisible -> {
                when {
                    // The layer is shown only during DISTANT_PRE_CANDIDATE_SELECTION with both a
                    // rectangle and a detection present; every other phase hides it.
                    detectionLayer.faceRectangle == null || detection == null || state.phase != CapturePhase.DISTANT_PRE_CANDIDATE_SELECTION -> {
                        detectionLayer.view.visibility = View.GONE
                    }

                    detection.face?.position == null -> {
                        detectionLayer.view.visibility = View.GONE
                    }

                    else -> {
                        // For the front camera the center is mirrored horizontally so it matches
                        // the preview, then it is rebased into the visible face rectangle.
                        val faceCenterInImage = detection.face!!.position!!.center.let { center ->
                            when {
                                detectionLayer.cameraFacing == CameraFacing.FRONT -> center.flipHorizontally()
                                else -> center
                            }
                        }.rebaseTo(detectionLayer.faceRectangle!!)

                        // The face size ratio to the shorter side is converted to a share of image
                        // width, divided by the rectangle width, then scaled by 4; for example 0.2
                        // / 0.8 × 4 = 1.0.
                        val faceSizeInImage =
                            detection.bgrRawImage.size.convertRatioToShorterSideToWidth(detection.face!!.position!!.sizeToImageShorterSideRatio) /
                                    detectionLayer.faceRectangle!!.calculateWidth() * 4.0

                        detectionLayer.view.showDetection(
                            faceCenterInImage,
                            faceSizeInImage
                        )
                        detectionLayer.view.visibility = View.VISIBLE
                    }
                }
            }
        }

        when {
            // Candidate style applies only during candidate selection before a result exists; all
            // other states fall back to placeholder style.
            state.isCandidateSelectionPhase && state.result == null -> facePlaceholder.placeholder.applyCandidateStyle()
            else -> facePlaceholder.placeholder.applyPlaceholderStyle()
        }

        eyePlaceholder.applyState(state);

        when {
            // Quality instructions appear only outside the MIDDLE phase, outside candidate
            // selection and outside the post-close-up-start delay.
            detection != null && state.phase != CapturePhase.MIDDLE && !state.isCandidateSelectionPhase && !state.isInAfterCloseUpStartDelay -> {
                val validatorIdentifiers = detection.validatorIdentifiers
                // Only the first validator identifier is used; Enum.valueOf throws
                // IllegalArgumentException for a name that is not a FaceQualityIssue.
                val instructionMessageResId = if (validatorIdentifiers.isNotEmpty()) {
                    AutoCaptureInstructions.messages[FaceQualityIssue.valueOf(validatorIdentifiers.first())]
                } else {
                    null
                }
                // The text is changed only when the debouncer accepts the id.
                if (instruction.debouncer.accept(instructionMessageResId)) {
                    instruction.view.setText(instructionMessageResId!!)
                    instruction.view.visibility = View.VISIBLE
                }
            }
            state.isCandidateSelectionPhase && state.result == null -> {
                instruction.view.setText(R.string.dot_face_face_auto_capture_instruction_candidate_selection)
                instruction.view.visibility = View.VISIBLE
            }
            // During the delay after the close-up phase starts, and before any result exists, the
            // eye-centering hint replaces quality messages.
            !state.isCandidateSelectionPhase && state.result == null && state.isInAfterCloseUpStartDelay -> {
                instruction.view.setText(R.string.dot_face_magnifeye_liveness_instruction_eye_centering)
                instruction.view.visibility = View.VISIBLE
            }
            else -> {
                // The debouncer is reset while the instruction is hidden, so the first message
                // after it reappears is not held back by earlier ids.
                instruction.debouncer.reset()
                instruction.view.visibility = View.GONE
            }
        }

        when {
            // Colors are chosen only by candidate selection, separately from which text branch ran
            // above.
            state.isCandidateSelectionPhase -> instruction.applyColors(
                com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_text,
                com.bribetra.dot.ui.R.color.dot_instruction_candidate_selection_background
            )
            else -> instruction.applyColors(
                com.bribetra.dot.ui.R.color.dot_instruction_text,
                com.bribetra.dot.ui.R.color.dot_instruction_background
            )
        }
    }

    private fun validateDotFaceModules() {
        // Requires the face DETECTION category to be active before a capture can be started.
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION)
    }

    companion object {
        /**
         * Argument key that the default provideConfiguration reads a
         * MagnifEyeLivenessConfiguration from.
         */
        @Deprecated(message = "Overriding method `provideConfiguration()` is preferred way of providing configuration.")
        const val CONFIGURATION = "configuration"
    }
}
