package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bribetra.dot.camera2.CaptureSession2
import com.bribetra.dot.camera2.CaptureSessionFactory
import com.bribetra.dot.camera2.LifecycleState
import com.bribetra.dot.core.geometry.RectangleNormalizer
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.messages.TemplateEncoder
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.capture.BgrImageCropper
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.dot.preview.NormalizedGeometryFactory
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Analyzes camera frames with the simple capture algorithm.
 * Use it to capture face images from CameraX's [analyze] calls or to subscribe to [captureState] change
 * updates.
 */
class FaceSimpleCaptureAnalyzer constructor(
    lifecycleState: LifecycleState,
    executor: ExecutorService,
    /**
     * Scope for updating state.
     */
    scope: LifecycleCoroutineScope,
    private val imageSize: ImageSize,
    private val scaleType: PreviewView.ScaleType,
    private val faceSizeRange: IntervalDouble,
    private val detectionQuery: FaceDetectionQuery,
    private val licenseKey: String,
    private val resultFactory: TrackStateMapping,
    private val imageCropper: BgrImageCropper,
    private val imageEncoder: TemplateEncoder,


    ) : AbstractCaptureController(lifecycleState, scope, executor), AutoCaptureListener2 {

    /**
     * Assigned only in updateGeometry. onStartingFinished reads its transform, so updateGeometry
     * must run first.
     */
    private lateinit var normalizedGeometry: NormalizedFaceGeometry

    private lateinit var processor: FaceMappingProcessor

    private lateinit var captureSession: CaptureSession2

    private var sizeConfigured = false

    /**
     * Stays null until a frame with a face arrives while a capture is armed.
     */
    private  val faceSnapshotFlow = MutableStateFlow<FaceSimpleCaptureResult?>(null)

    val faceSnapshot = faceSnapshotFlow.asStateFlow()
    private  val captureStateFlow = MutableStateFlow(CaptureState4())

    val captureState = captureStateFlow.asStateFlow()

    /**
     * updateGeometry arms this flag, and the first later frame with a face uses it up. That gives
     * one capture per arming.
     */
    private val captured = AtomicBoolean(false)

    override fun analyze(image: ImageProxy) {
        if (lifecycleState.isRunning) {
            lifecycleState.invokeOnce()

            if (!sizeConfigured) {
                try {
                    // Checks that the minimum face size fits the image size.
                    PixelLengthFactory.create(
                        image.width,
                        image.height,
                        faceSizeRange.min, faceSizeRange.max
                    ).run {
                        ImageSize(image.width, image.height).let {
                            MinFaceSizeValidator.getInstance().validate(minFaceSize, it)
                        }
                    }
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "'minFaceSizeRatio' is too low.",
                        e
                    )
                }

                sizeConfigured = true
            }

            val image2=BgrRawImageFactory.create(image)
            // Nanoseconds to whole milliseconds. For example, 2_000_000_500 ns gives 2000 ms.
            val ts= image.imageInfo.timestamp / 1000000
            val frame = FrameSample(

                ts,
                image2

            )


            val t=processor.open(frame)
            // Every frame goes to the session together with whether a face was found, even when no
            // capture happens.
            captureSession.submitSample(CaptureSession2.CapturedFrame(image2.bytes,captureResult,t.detection.face !=null,ts))

            var trig= false;
            // Frames without a face leave the flag armed. It is cleared before the segment capture
            // is requested, so a later frame cannot fire again.
            if (captured.get() && t.detection.face !=null) {
                trig= true
                captured.set(false)
                lifecycleState.requestSegmentCapture()

            }

            var templateResult: FaceSimpleCaptureResult? = null

            // Cropping and encoding run only on the frame that triggers a capture.
            if (trig) {
               val b=imageCropper.crop(t.image)
                val param=captureSession.sessionConfig
               val t2=imageEncoder.encode(b,param)

                 templateResult =
                    FaceSimpleCaptureResult(
                        t.image,
                        resultFactory.createFace(
                            t.detection.face,
                            t.imageSize,
                            detectionQuery
                        ),
                        t2
                    )

            }

                // captureState changes on every frame, while faceSnapshot changes only when a
                // capture triggers.
                scope.launch {
                    captureStateFlow.update { it.copy(frameResult = t) }
                    if (trig) {
                        faceSnapshotFlow.value = templateResult
                    }
                }

            lifecycleState.invokePendingStart()
        }
        image.close()
        lifecycleState.invokePendingStop { updateGeometry(image) }
    }

    override fun onStartingFinished() {
               // An empty list, so the merged query carries no quality queries and
               // FailedReasonCollector gets no rules.
               val  sizeStates= emptyList<CaptureRule>()
        val i = faceSizeRange
        val l = resultFactory
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler( null )
        }
        val trackInstance = TrackHandler(faceHandler)
        val track = Track(trackInstance)
        val trackingRequest = SimpleTrackRequest(

            trackInstance,
                        l,

            FaceDetectionQuery(
                FaceQualityQueryMerger.merge(sizeStates.map { it.query })
            ),

            track
        )
        val v = SimpleFrameProcessor(

            i,
            null,
            ResetStateUpdater(),
            trackingRequest,
            FailedReasonCollector(sizeStates)
        )

        processor=FaceMappingProcessor(v)
        // Uses normalizedGeometry.transform, so the geometry must already be set when this runs.
        captureSession=CaptureSessionFactory.createSession(licenseKey, cameraInstance, normalizedGeometry.transform)
    }

    override fun onCapture() {
        processor.processor.close()
    }

    /**
     * Maps the analysis image into the preview of size imageSize, using the frame's rotation and
     * scaleType.
     */
    private fun updateGeometry(image: ImageProxy) {
        val size = ImageSize(image.width, image.height)
        val rotation = ImageRotation.of(image.imageInfo.rotationDegrees)
        val geometry = NormalizedGeometryFactory.getInstance().create(size, imageSize, rotation, scaleType)
        normalizedGeometry = geometry
        val area = RectangleNormalizer.mapToBase(geometry.cropArea, normalizedGeometry.transform)
        val detectionArea = DetectionArea(area)
        scope.launch {
            captureStateFlow.update { it.copy(detectionArea = detectionArea) }
        }
        scope.launch {
            // Arming happens in scope, so it only takes effect after the coroutine runs.
            captured.set(true)
        }
    }

}
