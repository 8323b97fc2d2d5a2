/*
 * Runs an eye-gaze liveness check on camera frames and drives the on-screen target view and hint
 * text from it. A subclass supplies a Configuration and gets results through four abstract
 * callbacks. The analyzer is built lazily with its own single-thread executor. Once built, its
 * state flow is collected while the fragment is at least STARTED, and each snapshot updates the
 * views, forwards the detection and clears the event flags it handled. start() moves the analyzer
 * into stage 1 at once, or waits for a READY flag if the analyzer does not exist yet.
 */
package com.bribetra.dot.face.liveness.eyegaze

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseCameraFragment
import com.bribetra.dot.camera2.CameraAnalyzer
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.capture.AutoCaptureListener
import com.bribetra.dot.capture.EyeGazeInstructionLambda
import com.bribetra.dot.capture.CaptureEvent2
import com.bribetra.dot.capture.CaptureSnapshot
import com.bribetra.dot.capture.CrossFadeTransition
import com.bribetra.dot.capture.EyeGazeHintPresenter
import com.bribetra.dot.capture.EyeGazeInstructionMessages
import com.bribetra.dot.capture.FaceAutoCaptureAnalyzer3
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.FaceQualityIssue
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.capture.PoseWeights
import com.bribetra.dot.capture.TransitionAnimation
import com.bribetra.dot.capture.ViewCentering
import com.bribetra.dot.capture.ViewMoveAnimator
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class EyeGazeLivenessFragment : BaseCameraFragment() {
    /**
     * The analyzer is created on first use: reading analyzer2 or analyzerExecutor, or the
     * hint callback. start() and stopAsync() check isInitialized() so that they never create it
     * themselves.
     */
    private val analyzerDelegate = lazy { createAnalyzer() }
    private val analyzer: AutoCaptureListener get() = analyzerDelegate.value

    /**
     * Set in onCreate. Because it is lateinit, reading cameraConfig or building the analyzer
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: Configuration
    /**
     * Both presenter fields are assigned in onViewCreated and read by updateViews and
     * handleSoftEvents when a snapshot arrives.
     */
    internal lateinit var instruction: EyeGazeHintPresenter
    internal lateinit var eyeGazeLivenessObject: ViewCentering

    override val cameraConfig: CameraConfig get() = configuration.cameraConfiguration
    override val analyzer2: CameraAnalyzer get() = analyzer
    override val analyzerExecutor: Executor get() = analyzer.executor

    /**
     * Gates updateViews, onProcessed and handleSoftEvents. handleEvents runs whatever its value
     * is. It is cleared by start() and set by startInternal.
     */
    private var uiUpdatesEnabled = false
    /**
     * Set when start() runs before the analyzer exists. It is consumed by the first READY flag
     * seen afterwards.
     */
    private var startRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configuration = provideConfiguration()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dot_face_fragment_eye_gaze_liveness, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter's callback calls release() on the analyzer.
        instruction = (view.findViewById<TextView>(R.id.instruction)).let { textView ->
            EyeGazeHintPresenter(this, textView, { analyzer.release() })
        }

        val primary = view.findViewById<View>(R.id.eye_gaze_liveness_primary_object)
        val secondary = view.findViewById<View>(R.id.eye_gaze_liveness_secondary_object)

        // MOVE animates only the primary view, while FADE cross-fades between the primary and
        // secondary views. Both get the duration widened to Long and a callback that calls
        // resetAsync on the analyzer.
        val transition: TransitionAnimation = when (configuration.transitionType) {
            Configuration.TransitionType.MOVE -> ViewMoveAnimator(
                primary,
                configuration.transitionDurationMillis.toLong(),
                { (analyzer as FaceAutoCaptureAnalyzer3).resetAsync() }
            )
            Configuration.TransitionType.FADE -> CrossFadeTransition(
                primary,
                secondary,
                configuration.transitionDurationMillis.toLong(),
                { (analyzer as FaceAutoCaptureAnalyzer3).resetAsync() }
            )
        }

        // The root view is the reference whose size, minus the primary view's size, bounds the
        // positions computed in updateViews.
        eyeGazeLivenessObject = ViewCentering(
            primary,
            view,
            transition
        )
    }

    /**
     * The module check runs before any state change. uiUpdatesEnabled is cleared so that, on the
     * deferred path, no snapshot reaches the views until startInternal runs.
     */
    fun start() {
        validateDotFaceModules()
        uiUpdatesEnabled = false

        if (analyzerDelegate.isInitialized()) {
            startInternal()
        } else {
            startRequested = true
        }
    }

    /**
     * If the analyzer was never created, no listener is registered, so onStopped is not called
     * from here.
     */
    fun stopAsync(onStopped: () -> Unit) {
        if (analyzerDelegate.isInitialized()) {
            analyzer.setOnStoppedListener(onStopped)
        }
    }

    /**
     * Called once, from onCreate.
     */
    abstract fun provideConfiguration(): Configuration

    /**
     * Called with each snapshot's detection, only while UI updates are enabled and only when the
     * detection is non-null.
     */
    abstract fun onProcessed(detection: FaceAutoCaptureDetection)
    abstract fun onFinished(result: EyeGazeLivenessResult)
    abstract fun onCriticalFacePresenceLost()
    abstract fun onAllCornersUsed()

    /**
     * validatePreviewViewSize runs before the analyzer is constructed. State observation is
     * attached in apply, so no emission happens before the collector exists.
     */
    private fun createAnalyzer(): AutoCaptureListener {
        validatePreviewViewSize()

        return FaceAutoCaptureAnalyzer3(
            LifecycleState(),
            Executors.newSingleThreadExecutor(),
            lifecycleScope,
            configuration.faceSizeRatioInterval,
            configuration.query,
            configuration.corners,
            configuration.minValidSamplesCount,
            configuration.sessionToken
        ).apply {
            observeProcessingState(this)
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the fragment drops below STARTED and restarts it
     * on return. Per snapshot the order is view update, onProcessed, soft events, then READY
     * handling, which runs even while UI updates are disabled.
     */
    private fun observeProcessingState(analyzer: AutoCaptureListener) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (analyzer as FaceAutoCaptureAnalyzer3).state.collect { state ->
                    if (uiUpdatesEnabled) {
                        updateViews(state)
                        state.detection?.let {
                            onProcessed(it)
                        }
                        handleSoftEvents(state)
                    }
                    handleEvents(state)
                }
            }
        }
    }

    /**
     * The request is cleared after starting, so a later READY flag does not re-enter stage 1.
     */
    private fun startIfAlreadyRequested() {
        if (startRequested) {
            startInternal()
            startRequested = false
        }
    }

    /**
     * UI updates are enabled before the state changes, so the collector already shows the stage-1
     * snapshot and handles the animation request it carries.
     */
    private fun startInternal() {
        uiUpdatesEnabled = true
        val analyzer = analyzer as FaceAutoCaptureAnalyzer3
        // Enter stage 1 and request the initialization animation
        analyzer.mutableState.update {
            it.copy(
                stage = 1,
                flags = analyzer.state.value.flags + setOf(CaptureEvent2.INITIALIZATION_ANIMATION_REQUESTED)
            )
        }
    }

    /**
     * READY is removed after handling, so the same snapshot flag triggers startIfAlreadyRequested
     * only once.
     */
    private fun handleEvents(state: CaptureSnapshot) {
        if (CaptureEvent2.READY in state.flags) {
            startIfAlreadyRequested()
            (analyzer as FaceAutoCaptureAnalyzer3).removeFlag(CaptureEvent2.READY)
        }
    }

    /**
     * Each flag fires its callback once and is then removed from the analyzer's state. The
     * instruction animation runs in the view lifecycle scope, so it is cancelled when the view is
     * destroyed.
     */
    private fun handleSoftEvents(state: CaptureSnapshot) {
        if (CaptureEvent2.INITIALIZATION_ANIMATION_REQUESTED in state.flags) {
            val presenter = instruction
            presenter.fragment.viewLifecycleOwner.lifecycleScope.launch {
                EyeGazeInstructionLambda(presenter).invoke()
            }
            (analyzer as FaceAutoCaptureAnalyzer3).removeFlag(CaptureEvent2.INITIALIZATION_ANIMATION_REQUESTED)
        }
        if (CaptureEvent2.FINISHED in state.flags) {
            // A FINISHED flag requires eyeGazeResult to be set; a null result throws
            // NullPointerException here.
            onFinished(state.eyeGazeResult!!)
            (analyzer as FaceAutoCaptureAnalyzer3).removeFlag(CaptureEvent2.FINISHED)
        }
        if (CaptureEvent2.CRITICAL_FACE_PRESENCE_LOST in state.flags) {
            onCriticalFacePresenceLost()
            (analyzer as FaceAutoCaptureAnalyzer3).removeFlag(CaptureEvent2.CRITICAL_FACE_PRESENCE_LOST)
        }
        if (CaptureEvent2.ALL_CORNERS_USED in state.flags) {
            onAllCornersUsed()
            (analyzer as FaceAutoCaptureAnalyzer3).removeFlag(CaptureEvent2.ALL_CORNERS_USED)
        }
    }

    private fun updateViews(state: CaptureSnapshot) {
        val presenter = instruction
        val stage = state.stage
        val detection = state.detection
        if (stage == 1 && detection != null) {
            // Only the first validator identifier is used. valueOf throws IllegalArgumentException
            // for a name that is not a FaceQualityIssue constant, and an issue missing from the
            // map gives null.
            val messageResId = detection.validatorIdentifiers.firstOrNull()
                ?.let { FaceQualityIssue.valueOf(it) }
                ?.let { EyeGazeInstructionMessages.messages[it] }
            // showText is reached only when accept returns true, and the !! then requires
            // messageResId to be non-null.
            if (presenter.progress.accept(messageResId)) {
                presenter.showText(messageResId!!)
            }
        } else if (stage != 0 && stage != 1) {
            presenter.hide()
        }

        // Stage 0 hides the object, stage 1 shows it, any other stage animates it to that stage's position
        val livenessObject = eyeGazeLivenessObject
        val newStage = state.stage
        if (newStage == 0) {
            livenessObject.centerFaceView()
            livenessObject.faceView.visibility = View.INVISIBLE
        } else if (newStage == 1) {
            livenessObject.centerFaceView()
            livenessObject.faceView.visibility = View.VISIBLE
        } else if (newStage != livenessObject.stepCount) {
            livenessObject.faceView.visibility = View.VISIBLE
            val currentStage = livenessObject.stepCount
            // For a 1080x1920 reference and a 200x200 target, the free area is 880x1720.
            val freeWidth = livenessObject.referenceView.width - livenessObject.faceView.width
            val freeHeight = livenessObject.referenceView.height - livenessObject.faceView.height
            val from = if (currentStage != 0) {
                PointFloat(
                    (PoseWeights.primaryWeight(currentStage) * freeWidth).toFloat(),
                    (PoseWeights.secondaryWeight(currentStage) * freeHeight).toFloat()
                )
            } else {
                // With no previous animated stage, the animation starts from the centre of the
                // free area, (440, 860) in the example above.
                PointFloat(freeWidth * 0.5f, freeHeight * 0.5f)
            }
            val to = PointFloat(
                (PoseWeights.primaryWeight(newStage) * freeWidth).toFloat(),
                (PoseWeights.secondaryWeight(newStage) * freeHeight).toFloat()
            )
            livenessObject.transition.animate(from, to)
            livenessObject.stepCount = newStage
        }
    }

    private fun validateDotFaceModules() {
        ModuleActivation.requireCategoryActive(FaceCheckType.EYE_GAZE_LIVENESS)
    }

    data class Configuration @JvmOverloads constructor(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val isTorchEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.10, 0.30),
        val corners: List<Corner>,
        val minValidSamplesCount: Int = 4,
        val transitionType: TransitionType = TransitionType.MOVE,
        val transitionDurationMillis: Int = 800,
        val query: FaceDetectionQuery = FaceDetectionQuery(),
        val sessionToken: String? = null
    ) {
        /**
         * Computed once at construction from cameraFacing and isTorchEnabled, with the preview
         * scaled to fit.
         */
        internal val cameraConfiguration: CameraConfig = CameraConfig(LibraryId.FACE, cameraFacing, CameraPreviewScaleType.FIT, isTorchEnabled)

        init {
            // This check runs first. With the default minValidSamplesCount of 4 and only 3
            // corners, construction fails with this message.
            require(corners.size >= minValidSamplesCount) { "Minimum allowed size of 'corners' is equal to 'minValidSamplesCount'." }
            // 4..<8 accepts 4 through 7 inclusive, and any other value throws
            // IllegalArgumentException.
            require(minValidSamplesCount in 4..<8) { "Allowed 'minValidSamplesCount' is from interval [4, 7]." }
        }

        /**
         * Selects which TransitionAnimation onViewCreated builds.
         */
        enum class TransitionType {
            MOVE, FADE
        }
    }
}
