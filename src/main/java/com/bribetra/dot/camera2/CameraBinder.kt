package com.bribetra.dot.camera2

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.view.Surface

import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bribetra.dot.ca.x
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera3.AspectRatio
import com.bribetra.dot.core.android.content.getDisplayCompat
import com.bribetra.dot.image.ImageSize

import java.util.Locale
import java.util.concurrent.ExecutorService

import kotlin.math.absoluteValue

import kotlinx.coroutines.launch

/**
 * Binds camera preview and image analysis use cases to a lifecycle.
 */
class CameraBinder(@JvmField val context: Context) {

    /**
     * Order matters. unbindAll clears earlier use cases before rebinding. A first bind with no use
     * cases only yields camera info for size queries. Analysis and preview are then bound together
     * in one call.
     */
    suspend fun bindUseCases(
        previewView: PreviewView,
        cameraConfig: CameraConfig,
        lifecycleOwner: LifecycleOwner,
        analyzerFramePipeline: FrameAnalyzer,
        callbackExecutor: ExecutorService,
        sessionCallback: (TotalCaptureResult) -> Unit,
        analysisSizeCallback: (SizeRotation) -> Unit,
    ): Unit {
        // Acquire and wait for camera provider
        val provider = ProcessCameraProvider.getInstance(context).await()

        // Unbind any previously bound use cases
        provider.unbindAll()

        // Map facing
        val cameraFacing = when (cameraConfig.a()) {
            CameraFacing.FRONT -> CameraSelector.LENS_FACING_FRONT
            else -> CameraSelector.LENS_FACING_BACK
        }

        // Camera selector for the requested lens facing
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(cameraFacing)
            .build()

        // Bind without use cases to obtain the camera info
        val cameraInfo = provider.bindToLifecycle(lifecycleOwner, cameraSelector).cameraInfo

        // Query YUV output sizes through Camera2
        val sizeList = Camera2CameraInfo.from(cameraInfo)
            .getCameraCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            .getOutputSizes(ImageFormat.YUV_420_888)
            .map(::PreviewSize)

        // Determine the aspect ratio from the preview settings
        val aspectRatio = AspectRatioSelectors.SizeStrategyResolver.resolve(
            PreviewSettings(
                cameraConfig.c(),
                cameraConfig.b(),
                cameraConfig.a()
            )
        )

        // This when has no else branch, so a new aspect ratio value needs its own branch here.
        val ratioSelector: SizeSelector = aspectRatio.let {
            when (it) {
                AspectRatio.RATIO_4_3 -> ClosestRatioSelector(it.ratio)
                AspectRatio.WIDEST_SUPPORTED -> LargestSizeSelector()
            }
        }

        // Maximum size allowed for analysis
        val analyzeSizeRange = MaxSize.SIZE

        // Get best analysis size based on calculated ratio selector
        val analyzeSize = ratioSelector.select(sizeList.filter { it.fitsWithin(analyzeSizeRange) })

        // Rotate analysis size for sensor rotation and use to determine preview
        val rotatedAnalyzeSize = SensorRotation.rotateForSensor(
            analyzeSize,
            context.getDisplayCompat().rotation,
            cameraInfo
        )
        val rotatedAnalyzeRatio = rotatedAnalyzeSize.aspectRatio()

        // Select preview size using rotated analysis ratio and target preview range
        val previewRange = FullHdSize.SIZE
        // One pass keeps two results: the largest item by area(), and the largest whose
        // aspectRatio() lies within 0.01 of rotatedAnalyzeRatio. For example, with a ratio of 1.333,
        // an aspectRatio() of 1.34 qualifies (difference 0.007) and 1.35 does not (0.017). Strict >
        // keeps the first of equal items.
        val (largestSize, largestSizeInRatio) = sizeList
            .filter { it.fitsWithin(previewRange) }
            .fold(Pair<PreviewSize?, PreviewSize?>(null, null)) { acc, item ->
                val mostPixels = acc.first?.area() ?: 0
                val mostPixelsInRatio = acc.second?.area() ?: 0

                val bestFullRatio = when {
                    item.area() > mostPixels -> item
                    else -> acc.first
                }

                // Allow only a small aspect ratio tolerance
                val bestInRatio = when {
                    (item.aspectRatio() - rotatedAnalyzeRatio).absoluteValue < 0.01f && item.area() > mostPixelsInRatio -> item
                    else -> acc.second
                }

                bestFullRatio to bestInRatio
            }

        // Prefer the largest size matching the analysis ratio, otherwise the largest size
        val rotatedPreviewSize = SensorRotation.rotateForSensor(
            largestSizeInRatio ?: largestSize,
            context.getDisplayCompat().rotation,
            cameraInfo
        )

        // Analysis use case with the rotated analysis size
        val analysisBuilder = ImageAnalysis.Builder()
            .setTargetResolution(rotatedAnalyzeSize.size)

        // Forward capture results to the session callback
        Camera2Interop.Extender(analysisBuilder).setSessionCaptureCallback(x(sessionCallback))

        // Build analysis
        val analysis = analysisBuilder.build()
        // Frames reach the pipeline on callbackExecutor, not the main thread.
        analysis.setAnalyzer(callbackExecutor, analyzerFramePipeline)

        // Preview use case rendered into the preview view
        val preview = Preview.Builder()
            .setTargetResolution(rotatedPreviewSize.size)
            .build()
            .also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }

        // Bind analysis and preview use cases
        val camera = provider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            analysis,
            preview
        )

        // Preview target rotation
        val previewRotation = preview.targetRotation

        // Manual preview scaling for specific devices
        val shouldApplyFixScaling = ("ON5XELTE" == Build.DEVICE.uppercase(Locale.ENGLISH) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ||
                ("A3Y17LTE" == Build.DEVICE.uppercase(Locale.ENGLISH))

        // Only ON5XELTE on API 26+ and A3Y17LTE on any API. Locale.ENGLISH keeps the upper-casing
        // independent of the device locale. The view shrinks to 0.75 along X at 90/270 degrees,
        // otherwise along Y.
        if (shouldApplyFixScaling) {
            when (previewRotation) {
                Surface.ROTATION_90,
                Surface.ROTATION_270
                -> previewView.scaleX = 0.75F
                else -> previewView.scaleY = 0.75F
            }
        }

        // Handle torch when enabled
        if (cameraConfig.d()) {
            // Launched in lifecycleScope, so it is cancelled when the owner is destroyed.
            lifecycleOwner.lifecycleScope.launch { CameraTorchLifecycleCoroutine(lifecycleOwner, camera) }
        }

        // Report the analysis resolution and rotation
        val analysisInfo = analysis.resolutionInfo!!

        // Reports the resolution and rotation CameraX actually chose, which can differ from the
        // requested target.
        analysisSizeCallback.invoke(
            SizeRotation(
                ImageSize(
                    analysisInfo.resolution.width,
                    analysisInfo.resolution.height
                ),
                analysisInfo.rotationDegrees
            )
        )
    }
}
