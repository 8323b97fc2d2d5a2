/*
 * Abstract base fragment that asks for the camera permission, binds camera use cases to a preview
 * view and routes frames to a processor that the subclass supplies. The subclass provides
 * settings, a frame processor and a no-permission handler. onViewCreated sets up the binder and
 * the preview, reports view size changes to the event dispatcher, and then checks the permission;
 * a granted permission leads to startCameraSession. Frames reach the processor through
 * imageAnalyzer, while size, rotation and no-frame events reach it through
 * handleCameraCaptureEvent.
 */
package com.bribetra.dot.camera2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bribetra.dot.camera.R
import com.bribetra.dot.image.ImageSize
import kotlinx.coroutines.launch

/**
 * The subclass layout must contain a PreviewView with id preview, because onViewCreated looks it
 * up by that id and keeps it as a non-null PreviewView.
 */
abstract class CameraFragment(
    contentLayoutId: Int
) : Fragment(contentLayoutId) {

    /**
     * Permission launcher.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        createPermissionCallback()
    )

    /**
     * Executors used for camera frame processing.
     */
    private val executorHolder = SingleThreadExecutor()

    /**
     * Camera settings.
     */
    private val settingsInternal by lazy { createSettings() }
    /**
     * Both are set in onViewCreated, and startCameraSession reads them, so a session must not
     * start before the view exists.
     */
    private lateinit var cameraBinderInternal: CameraBinder
    private lateinit var previewView: PreviewView

    /**
     * Camera frame processor.
     */
    private val processorInternal by lazy { createProcessor() }

    /**
     * The processor is resolved on each frame rather than captured here, so createProcessor is not
     * called while the fragment is being constructed.
     */
    private val imageAnalyzer = FrameAnalyzer { imageProxy ->
        resolveProcessor().onImageAvailable(imageProxy)
    }
    /**
     * The same imageAnalyzer instance is passed here and to bindUseCases, and every event from the
     * controller ends in handleCameraCaptureEvent.
     */
    private val eventProcessor = PreviewDispatcher(
        executorHolder,
        PreviewController(imageAnalyzer) { handleCameraCaptureEvent(it) }
    )
    /**
     * The public cameraControl is this adapter wrapped around eventProcessor, not the dispatcher
     * itself.
     */
    private val loggingProcessor: CameraController = CameraControlAdapter(
        eventProcessor
    )

    /**
     * Creates camera settings to be used to configure camera.
     */
    abstract fun createSettings(): CameraConfig

    /**
     * Facade method for accessing the lazy settings object.
     */
    private fun resolveSettings(): CameraConfig {
        // By lazy means createSettings runs on first access only, and later calls return that same
        // instance.
        return settingsInternal
    }

    /**
     * Creates camera frame processor that is used to process camera frames.
     */
    abstract fun createProcessor(): CameraFrameProcessor

    /**
     * Facade method for accessing the lazy processor object.
     */
    private fun resolveProcessor(): CameraFrameProcessor {
        // The same lazy rule applies here: one createProcessor call per fragment instance, shared
        // by the analyzer, the event handler and the capture callback.
        return processorInternal
    }

    /**
     * Callback that handles the no camera permission.
     */
    abstract fun onNoCameraPermission()

    /**
     * Creates callback that handles android.permission.CAMERA.
     */
    private fun createPermissionCallback() = ActivityResultCallback<Boolean> { granted ->
        if (granted) {
            // This is reached after the permission dialog; a permission already granted goes
            // straight through requestCameraPermission instead.
            startCameraSession()
        } else {
            onNoCameraPermission()
        }
    }

    /**
     * Executor wrapper for camera frame processing.
     */
    val executor: TaskExecutor
        get() = executorHolder

    /**
     * Camera controller.
     */
    val cameraControl = loggingProcessor

    /**
     * The dispatcher is stopped first, then the executor it was given is shut down, and only then
     * does the fragment finish its own destruction.
     */
    override fun onDestroy() {
        eventProcessor.stop()
        executorHolder.executor.shutdown()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraBinderInternal = CameraBinder(requireContext())

        previewView = view.findViewById(R.id.preview)

        // The scale type is set before any binding, so the preview uses the configured scaling
        // from the first frame.
        previewView.scaleType = resolveSettings().previewScaleType.cameraXScaleType
        // A zero size, for example 1080 by 0 before layout, is passed on as null rather than as an
        // empty ImageSize.
        ViewSizeListener(previewView, this) { width, height ->
            val imageSize = if (width > 0 && height > 0) ImageSize(width, height) else null
            eventProcessor.setImageSize(imageSize)
        }

        // This runs last, so the binder and previewView are assigned before any session can start.
        requestCameraPermission()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraPermission() {
        // An already granted permission skips the launcher and starts the camera at once.
        if (hasCameraPermission()) {
            startCameraSession()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * FrameSizeEvent maps to updateParameters, FrameRotationEvent to applyParameters, and
     * NoFrameEvent clears the processor state through reset.
     */
    private fun handleCameraCaptureEvent(event: CameraImageProcessingEvent) {
        when (event) {
            is FrameSizeEvent -> resolveProcessor().updateParameters(event.frameConfig)
            is FrameRotationEvent -> resolveProcessor().applyParameters(event.frameConfig)
            NoFrameEvent -> resolveProcessor().reset()
        }
    }

    private fun startCameraSession() {
        // The coroutine belongs to the fragment lifecycle, so the binding work is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            // The final lambda hands the provider to eventProcessor.setOptions, and capture
            // completion is sent to the processor's onCaptureCompleted.
            cameraBinderInternal.bindUseCases(
                previewView = previewView,
                resolveSettings(),
                lifecycleOwner = this@CameraFragment,
                imageAnalyzer,
                executorHolder.sharedExecutor,
                resolveProcessor()::onCaptureCompleted,
                { provider -> eventProcessor.setOptions(provider) }
            )
        }
    }
}
