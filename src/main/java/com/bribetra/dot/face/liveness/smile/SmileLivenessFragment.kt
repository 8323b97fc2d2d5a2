package com.bribetra.dot.face.liveness.smile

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
import com.bribetra.dot.capture.AnimationPauseLambda
import com.bribetra.dot.capture.AutoCaptureInstructions
import com.bribetra.dot.capture.CaptureState
import com.bribetra.dot.capture.DetectionViewHolder
import com.bribetra.dot.capture.FaceAutoCaptureAnalyzer2
import com.bribetra.dot.capture.FaceCaptureStatus
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.FaceQualityIssue
import com.bribetra.dot.capture.ModelConfig
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.capture.PlaceholderViewHolder
import com.bribetra.dot.capture.SmileAnimationView
import com.bribetra.dot.capture.TextViewHolder
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.launch

/**
 * Fragment which captures a face with a neutral expression and then a smiling one to evaluate
 * smile liveness.
 *
 * @see provideConfiguration
 */
abstract class SmileLivenessFragment : BaseCameraFragment() {

    /**
     * Used for supplying [SmileLivenessFragment] with configuration.
     *
     * @property cameraFacing camera facing which should be used
     * @property cameraPreviewScaleType specifies how the preview should be scaled into its parent
     * view
     * @property isTorchEnabled enables or disables camera torch (also known as flash)
     * @property faceSizeRatioInterval interval of face size ratio to the shorter side of the image
     * in which the face must be located to be captured
     * @property isDetectionLayerVisible indicates whether face position is rendered on screen
     * @property faceDetectionQuery query of the face in the result
     * @property sessionToken optional session token
     * @property qualityAttributeThresholds neutral expression thresholds of the two captures
     */
    data class Configuration @JvmOverloads constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val isTorchEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val isDetectionLayerVisible: Boolean = false,
        val faceDetectionQuery: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null,
        val qualityAttributeThresholds: ModelConfig = ModelConfig()
    ) {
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
    abstract fun onFinished(result: SmileLivenessResult)

    /**
     * Called when the face leaves the camera while the smile is awaited.
     */
    abstract fun onCriticalFacePresenceLost()

    /**
     * The analyzer is created on first access, which needs the configuration from onCreate and a
     * measured preview.
     */
    private val analyzerDelegate = lazy { createAnalyzer() }

    private val analyzer: FaceAutoCaptureAnalyzer2 by analyzerDelegate

    private lateinit var configuration: Configuration

    internal lateinit var contentView: ConstraintLayout
    internal lateinit var detectionLayer: DetectionViewHolder
    internal lateinit var facePlaceholder: PlaceholderViewHolder
    internal lateinit var instruction: TextViewHolder
    internal var smileAnimation: SmileAnimationView? = null

    private var uiUpdatesEnabled = false

    private var startRequested = false

    override val cameraConfig: CameraConfig
        get() = configuration.cameraConfiguration

    override val analyzer2: CameraAnalyzer
        get() = analyzer

    override val analyzerExecutor: Executor
        get() = analyzer.executor

    private fun createAnalyzer(): FaceAutoCaptureAnalyzer2 {
        validatePreviewViewSize()

        return FaceAutoCaptureAnalyzer2(
            LifecycleState(),
            Executors.newSingleThreadExecutor(),
            lifecycleScope,
            previewViewSize,
            configuration.cameraConfiguration.previewScaleType.cameraXScaleType,
            configuration.faceSizeRatioInterval,
            configuration.qualityAttributeThresholds,
            configuration.faceDetectionQuery,
            configuration.sessionToken
        ).also { analyzer ->
            observeInitializationState(analyzer)
            observeProcessingState(analyzer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuration = provideConfiguration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dot_face_fragment_smile_liveness, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView = view.findViewById(R.id.content)
        detectionLayer = DetectionViewHolder(
            view.findViewById(R.id.detection),
            configuration.cameraConfiguration.facing
        )
        facePlaceholder = PlaceholderViewHolder(view.findViewById(R.id.placeholder))
        instruction = TextViewHolder(view.findViewById(R.id.instruction))
    }

    /**
     * Provides configuration for [SmileLivenessFragment]. By default it is read from the fragment
     * arguments under the [CONFIGURATION] key.
     */
    open fun provideConfiguration(): Configuration {
        @Suppress("DEPRECATION") val configuration: SmileLivenessConfiguration? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(CONFIGURATION, SmileLivenessConfiguration::class.java)
            } else {
                it.getSerializable(CONFIGURATION) as? SmileLivenessConfiguration
            }
        }

        return requireNotNull(configuration) {
            "Missing `Configuration'. You should override `provideConfiguration()` method or you can " +
                    "set fragment arguments with `SmileLivenessConfiguration` instance under " +
                    "`SmileLivenessFragment.CONFIGURATION` key."
        }.let {
            Configuration(
                cameraFacing = it.cameraFacing,
                cameraPreviewScaleType = it.cameraPreviewScaleType,
                isTorchEnabled = it.torchEnabled,
                faceSizeRatioInterval = it.faceSizeRatioInterval,
                isDetectionLayerVisible = it.isDetectionLayerVisible,
                sessionToken = it.sessionToken,
                qualityAttributeThresholds = it.qualityAttributeThresholds
            )
        }
    }

    /**
     * Starts the analyzer, or defers the start until the analyzer is ready.
     */
    fun start() {
        validateDotFaceModules()

        if (analyzerDelegate.isInitialized()) {
            startInternal()
        } else {
            startRequested = true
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
        // Queues the analyzer's start; it builds its pipeline on the next frame.
        analyzer.release()
    }

    private fun observeInitializationState(analyzer: FaceAutoCaptureAnalyzer2) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                analyzer.result.collect { layout ->
                    layout?.apply {
                        setupDetectionLayerIfNeeded(visibleNormalizedRectangle)
                        facePlaceholder.placeholderView.setup(placeholderDiameterToVisibleRectangleWidthRatio)
                        setupSmileAnimationIfNeeded(placeholderDiameterToVisibleRectangleWidthRatio)
                    }
                }
            }
        }
    }

    private fun observeProcessingState(analyzer: FaceAutoCaptureAnalyzer2) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                analyzer.state.collect { state ->
                    handleEvents(state)

                    // Until startInternal() runs only READY is handled.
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

    private fun handleEvents(state: CaptureState) {
        if (FaceCaptureStatus.READY in state.flags) {
            startIfAlreadyRequested()
            analyzer.removeStep(FaceCaptureStatus.READY)
        }
    }

    private fun handleSoftEvents(state: CaptureState) {
        // Each status is removed once handled, so every callback fires once per time it is set.
        if (FaceCaptureStatus.NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED in state.flags) {
            // The neutral face is being selected: the animation shows the smile that comes next.
            smileAnimation?.let { animation ->
                viewLifecycleOwner.lifecycleScope.launch { AnimationPauseLambda(animation).invoke() }
            }
            analyzer.removeStep(FaceCaptureStatus.NEUTRAL_EXPRESSION_CANDIDATE_SELECTION_STARTED)
        }

        if (FaceCaptureStatus.CRITICAL_FACE_PRESENCE_LOST in state.flags) {
            onCriticalFacePresenceLost()
            analyzer.removeStep(FaceCaptureStatus.CRITICAL_FACE_PRESENCE_LOST)
        }

        if (FaceCaptureStatus.FINISHED in state.flags) {
            onFinished(state.smileResult!!)
            analyzer.removeStep(FaceCaptureStatus.FINISHED)
        }
    }

    private fun setupDetectionLayerIfNeeded(visibleInDetectionRectangle: RectangleDouble) {
        if (configuration.isDetectionLayerVisible) {
            detectionLayer.region = visibleInDetectionRectangle
        }
    }

    /**
     * The animation is as large as the placeholder and stands at its centre, the content's centre.
     */
    private fun setupSmileAnimationIfNeeded(placeholderDiameterRatio: Double) {
        if (smileAnimation == null) {
            smileAnimation = SmileAnimationView(this, contentView, placeholderDiameterRatio).also {
                (it.imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                contentView.addView(it.imageView)
            }
        }
    }

    /**
     * Phases 1 and 3 come before the neutral and the smile candidate selections, phases 2 and 4.
     */
    private fun updateViews(state: CaptureState) {
        val detection = state.detection
        val isCandidateSelection = state.isDone

        if (configuration.isDetectionLayerVisible) {
            val region = detectionLayer.region
            val position = detection?.face?.position
            if (region == null || position == null || isCandidateSelection) {
                detectionLayer.view.visibility = View.GONE
            } else {
                // The front camera's preview is mirrored, so the centre is flipped to match it.
                val center = position.center.let {
                    if (detectionLayer.cameraFacing == CameraFacing.FRONT) it.flipHorizontally() else it
                }.rebaseTo(region)
                val size = detection.bgrRawImage.size
                    .convertRatioToShorterSideToWidth(position.sizeToImageShorterSideRatio) / region.calculateWidth() * 4.0
                detectionLayer.view.showDetection(center, size)
                detectionLayer.view.visibility = View.VISIBLE
            }
        }

        if (isCandidateSelection && state.smileResult == null) {
            facePlaceholder.placeholderView.applyCandidateStyle()
        } else {
            facePlaceholder.placeholderView.applyPlaceholderStyle()
        }

        when {
            detection != null && !isCandidateSelection && state.smileResult == null -> {
                // Only the first validator identifier is shown; in phase 3 it asks for the smile.
                val messageResId = detection.validatorIdentifiers.firstOrNull()
                    ?.let { AutoCaptureInstructions.messages[FaceQualityIssue.valueOf(it)] }
                if (instruction.presenter.accept(messageResId)) {
                    instruction.textView.setText(messageResId!!)
                    instruction.textView.visibility = View.VISIBLE
                }
            }
            isCandidateSelection && state.smileResult == null -> {
                instruction.textView.setText(com.bribetra.dot.face.commons.R.string.dot_face_face_auto_capture_instruction_candidate_selection)
                instruction.textView.visibility = View.VISIBLE
            }
            else -> {
                instruction.presenter.reset()
                instruction.textView.visibility = View.GONE
            }
        }
    }

    private fun validateDotFaceModules() {
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION)
        ModuleActivation.requireCategoryActive(FaceCheckType.EXPRESSION_NEUTRAL)
    }

    companion object {
        @Deprecated(message = "Overriding method `provideConfiguration()` is preferred way of providing configuration.")
        const val CONFIGURATION = "configuration"
    }
}
