/*
 * Shows a CameraX preview and frame analysis in an abstract fragment. Subclasses supply the
 * config, analyzer and executor. After the view is laid out and the fragment is resumed, it
 * records the preview size, registers a tilt sensor and checks the camera permission. It then gets
 * the ProcessCameraProvider and runs setUpCamera on the main thread. setUpCamera fills the
 * nullable camera fields in order, and later steps read them with !!, so that order is required.
 * Once the camera is bound, focusOnRectangle can start exposure metering.
 */
package com.bribetra.dot.camera2

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.common.util.concurrent.ListenableFuture
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewFragmentObserver
import com.bribetra.dot.camera.R
import com.bribetra.dot.camera3.AspectRatio
import com.bribetra.dot.core.Logger2
import com.bribetra.dot.core.android.content.getDisplayCompat
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.sensor.TiltSensorFactory
import com.bribetra.dot.image.ImageSize
import java.util.concurrent.Executor
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses must provide the capture config, the analyzer that gets frames, the executor it runs
 * on, and the handling for a denied permission; onCameraReady is an optional hook run at the end
 * of setup.
 */
abstract class BaseCameraFragment : Fragment() {
    abstract val cameraConfig: CameraConfig
    abstract val analyzer2: CameraAnalyzer
    abstract val analyzerExecutor: Executor
    abstract fun onNoCameraPermission()
    open fun onCameraReady() {}

    /**
     * Runs on the main dispatcher and is separate from lifecycleScope, which the fragment's own
     * coroutines use.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Holds the YUV_420_888 output sizes of the bound camera; both buildImageAnalysis and
     * buildPreview pick from this list.
     */
    private var supportedSizes: List<PreviewSize>? = null
    /**
     * Holds the analysis resolution after rotation adjustment; buildPreview matches its aspect
     * ratio.
     */
    private var selectedSize: PreviewSize? = null
    private var camera: Camera? = null
    private var cameraSelector: CameraSelector? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    lateinit var previewView: PreviewView
    /**
     * Set only once the view has a non-zero layout; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var previewViewSize: ImageSize

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        createPermissionCallback()
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recreating the activity rebuilds the fragment, so all camera setup runs again for the
        // new display rotation.
        requireActivity().recreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewView = view.findViewById(R.id.preview)
        setupPreview()
    }

    /**
     * The metering size is the smaller of the rectangle's width and height as fractions of the
     * preview view, e.g. a 300x200 rectangle in a 1000x1000 view gives 0.2.
     * Throws if previewViewSize is not yet set.
     */
    fun focusOnRectangle(rectangle: RectangleDouble) {
        validatePreviewViewSize()
        val size = minOf(
            rectangle.calculateWidth() / previewViewSize.width,
            rectangle.calculateHeight() / previewViewSize.height
        ).toFloat()
        // Only the rectangle's size is used; metering is always placed at the centre of the
        // preview view.
        focusAtCenter(size)
    }

    /**
     * Only zero is rejected; a negative width or height passes this check.
     */
    fun validatePreviewViewSize() {
        if (previewViewSize.width == 0) {
            throw IllegalArgumentException("'previewViewSize.width' must be > 0.")
        }

        if (previewViewSize.height == 0) {
            throw IllegalArgumentException("'previewViewSize.height' must be > 0.")
        }
    }

    /**
     * Order matters: the camera must be bound before sizes can be read, and the sizes must be read
     * before the use cases can be built from them. onCameraReady runs only if every earlier step
     * succeeds.
     */
    private fun setUpCamera() {
        buildCameraSelector()
        rebindCamera()
        loadSupportedSizes()
        bindUseCases()
        applyPreviewRotation()
        startTorchIfRequested()
        onCameraReady()
    }

    private fun buildCameraSelector() {
        val lensFacing = if (cameraConfig.facing == CameraFacing.FRONT) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    private fun rebindCamera() {
        // Clears use cases from any earlier binding, then binds with no use cases only to get a
        // Camera whose characteristics can be read.
        cameraProvider!!.unbindAll()
        camera = cameraProvider!!.bindToLifecycle(this, cameraSelector!!)
    }

    private fun loadSupportedSizes() {
        // The !! throws if the stream configuration map is missing; onCameraProviderReady catches
        // and logs that exception.
        val sizes = Camera2CameraInfo.from(camera!!.cameraInfo)
            .getCameraCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            .getOutputSizes(ImageFormat.YUV_420_888)

        supportedSizes = sizes.map { PreviewSize(it) }
    }

    private fun bindUseCases() {
        buildImageAnalysis()
        buildPreview()

        // Binds a second time with both use cases, which replaces the camera obtained in
        // rebindCamera.
        camera = cameraProvider!!.bindToLifecycle(
            this,
            cameraSelector!!,
            imageAnalysis!!,
            preview!!
        )

        // resolutionInfo is only available after the use case is bound, so this call must come
        // after bindToLifecycle.
        analyzer2.onCameraBound(imageAnalysis!!.resolutionInfo.toCameraInfo())
    }

    private fun buildImageAnalysis() {
        val settings = PreviewSettings(
            cameraConfig.previewScaleType,
            cameraConfig.libraryId,
            cameraConfig.facing
        )

        val desiredAspectRatio = AspectRatioSelectors.SizeStrategyResolver.resolve(settings)
        val screenDimensions = MaxSize.getMaxSize()

        // This when has no else branch, so these two cases must cover every AspectRatio value for
        // it to compile.
        val selector = when (desiredAspectRatio) {
            AspectRatio.RATIO_4_3 -> ClosestRatioSelector(desiredAspectRatio.ratio)
            AspectRatio.WIDEST_SUPPORTED -> LargestSizeSelector()
        }

        // Drops any size that does not fit within the screen bounds before the selector picks one.
        val filtered = supportedSizes!!.filter { it.fitsWithin(screenDimensions) }

        // adjustForRotation reads camera!!.cameraInfo, so this needs the camera bound earlier in
        // rebindCamera.
        selectedSize = adjustForRotation(selector.select(filtered))

        val builder1 = ImageAnalysis.Builder().setTargetResolution(selectedSize!!.size)
        attachCaptureCallback(builder1)
        imageAnalysis = builder1.build()

        // Frames are delivered to the analyzer on analyzerExecutor, not on the main thread.
        imageAnalysis!!.setAnalyzer(analyzerExecutor, analyzer2)
    }

    private fun attachCaptureCallback(builder: ImageAnalysis.Builder) {
        val extender = Camera2Interop.Extender(builder)
        // The session capture callback passes each frame's capture metadata to the analyzer
        // through onCaptureCompleted.
        extender.setSessionCaptureCallback(createCaptureCallback())
    }

    private fun createCaptureCallback(): CameraCaptureSession.CaptureCallback {
        return object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(
                session: CameraCaptureSession,
                request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                analyzer2.onCaptureCompleted(result)
            }
        }
    }

    private fun buildPreview() {
        val targetAspectRatio = selectedSize!!.aspectRatio()
        val targetArea = FullHdSize.getSize()
        // Preview candidates are limited to the FullHdSize bounds, independent of the screen
        // bounds used for analysis.
        val fitting = supportedSizes!!.filter { it.fitsWithin(targetArea) }

        // Prefer the largest size with the analysis aspect ratio, otherwise the largest size overall
        var largestInRatioArea = 0
        var largestInRatioSize: PreviewSize? = null
        var largestArea = 0
        var largestSize: PreviewSize? = null

        for (size in fitting) {
            val numArea = size.area()

            if (numArea > largestArea) {
                largestArea = numArea
                largestSize = size
            }

            // The 0.01 tolerance matches, for example, 1.3333 against 4/3, but rejects 16:9
            // (1.778) against 4:3 (1.333).
            if (abs(size.aspectRatio() - targetAspectRatio) < 0.01f && size.area() > largestInRatioArea) {
                largestInRatioSize = size
                largestInRatioArea = numArea
            }
        }

        // Example: candidates 1920x1080, 1440x1080 and 1280x960 with a 4:3 target give 1920x1080
        // as the largest overall but 1440x1080 as the largest 4:3, so 1440x1080 is used. If
        // nothing fits, largestSize is null and the !! throws.
        val finalSize = adjustForRotation(if (largestInRatioSize != null) largestInRatioSize else largestSize!!)
        preview = Preview.Builder().setTargetResolution(finalSize.size).build()
        preview!!.setSurfaceProvider(previewView.surfaceProvider)
    }

    private fun applyPreviewRotation() {
        // Needs the built preview, so it runs after bindUseCases.
        DevicePreviewFix.applyScaleWorkaround(previewView, preview!!.targetRotation)
    }

    private fun adjustForRotation(size: PreviewSize): PreviewSize {
        val rotation = requireContext().getDisplayCompat().rotation
        // Turns the size around according to the display rotation and the camera's sensor
        // orientation.
        return SensorRotation.rotateForSensor(size, rotation, camera!!.cameraInfo)
    }

    private fun startTorchIfRequested() {
        if (cameraConfig.torchEnabled) {
            startTorchCollection()
        }
    }

    private fun startTorchCollection() {
        // repeatOnLifecycle reruns the block each time the fragment reaches STARTED, so the torch
        // is turned on again after a stop and start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                camera!!.cameraControl.enableTorch(true)
            }
        }
    }

    private fun checkPermissionAndBind() {
        if (hasCameraPermission()) {
            requestCameraProvider()
        } else {
            // The result arrives through the registered callback in onPermissionResult.
            permissionLauncher.launch(CAMERA)
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraProvider() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, because CameraX binding must happen on the main
        // thread.
        future.addListener(
            { onCameraProviderReady(future) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun createPermissionCallback(): ActivityResultCallback<Boolean> {
        return ActivityResultCallback { isGranted -> onPermissionResult(isGranted) }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            requestCameraProvider()
        } else {
            onNoCameraPermission()
        }
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        try {
            // get() does not block here because the listener runs only after the future completes.
            cameraProvider = cameraProviderFuture.get()
            setUpCamera()
        } catch (e: Exception) {
            // Any setup failure, including a failed !! inside setUpCamera, is logged and
            // swallowed, and onCameraReady is not called.
            Logger2.error(TAG, "Camera initialization failed.", e)
        }
    }

    private fun setupPreview() {
        previewView.scaleType = cameraConfig.previewScaleType.cameraXScaleType

        // post waits until after layout so the view's width and height are known, and
        // launchWhenResumed also waits for the resumed state.
        previewView.post {
            lifecycleScope.launchWhenResumed {
                // If the fragment is detached or the view has zero size, nothing runs and the
                // camera is not set up.
                if (context != null && previewView.width > 0 && previewView.height > 0) {
                    previewViewSize = ImageSize(previewView.width, previewView.height)
                    registerSensorObserver()
                    checkPermissionAndBind()
                }
            }
        }
    }

    private fun registerSensorObserver() {
        val sensor = TiltSensorFactory.createTiltSensor(
            requireContext(),
            analyzer2::onTiltSensorChanged
        )
        // The observer ties the sensor to the fragment lifecycle, and the sensor's readings go to
        // the analyzer.
        lifecycle.addObserver(CameraPreviewFragmentObserver(sensor))
    }

    private fun focusAtCenter(size: Float) {
        val factory = previewView.meteringPointFactory
        val x = previewView.width / 2f
        val y = previewView.height / 2f

        // size is the metering region's size as a fraction of the view, as computed in
        // focusOnRectangle.
        val midPoint = factory.createPoint(x, y, size)
        startFocusAndMetering2(midPoint)
    }

    private fun startFocusAndMetering2(meteringPoint: MeteringPoint) {
        // FLAG_AE meters only auto-exposure, and disableAutoCancel keeps the region active until
        // another action replaces it.
        val action = FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AE)
            .disableAutoCancel()
            .build()

        camera!!.cameraControl.startFocusAndMetering(action)
    }

    companion object {
        private const val TAG = "u"
    }
}
