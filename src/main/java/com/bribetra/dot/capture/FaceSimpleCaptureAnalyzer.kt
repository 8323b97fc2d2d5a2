/*
 * Turns CameraX frames into face-tracking snapshots and, when a capture has been armed, into a
 * capture result with JPEG and encoded content. Each running frame is converted to BGR, passed
 * through the FaceMappingProcessor built in onStartingFinished, and submitted to the capture
 * session together with whether a face was found. Observers read two StateFlows that change
 * through coroutines launched in mainScope, not directly on the analysis thread. updateCropArea
 * fixes the geometry, onStartingFinished then builds the tracking pipeline and session from it,
 * and onCapture closes the processor.
 */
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
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.facecapture.LargePlaceholderProvider
import com.bribetra.dot.facecapture.NormalizedFaceGeometry
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Analyzes camera frames with the simple capture algorithm.
 * Use it to capture face images from CameraX's [analyze] calls or to subscribe to [captureState] change
 * updates.
 */
class FaceSimpleCaptureAnalyzer internal constructor(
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
    private val sessionToken: String?,
    private val resultFactory: FaceResultBuilder,
    private val jpegEncoder: BitmapJpegEncoder,
    private val imageEncoder: TemplateEncoder,


    ) : AbstractCaptureController(lifecycleState, scope, executor), FaceCaptureAnalyzer {

    /**
     * Assigned only in updateCropArea. onStartingFinished reads its detection area, so
     * updateCropArea must run first.
     */
    private lateinit var normalizedGeometry: NormalizedFaceGeometry

    /**
     * Built in onStartingFinished. analyze and onCapture read it, so it must exist before the
     * first running frame arrives.
     */
    private lateinit var processor: FaceMappingProcessor

    /**
     * Created in onStartingFinished. It receives every running frame and supplies the
     * sessionConfig used when encoding capture content.
     */
    private lateinit var captureSession: CaptureSession2

    /**
     * Set only after a frame passes the size check. If the check throws, it stays false and the
     * next running frame repeats the check.
     */
    private var sizeConfigured = false

    /**
     * Stays null until the first frame sets the visible area within the detection area.
     */
    internal val faceSnapshotFlow = MutableStateFlow<NormalizedRectangleHolder?>(null)

    val faceSnapshot = faceSnapshotFlow.asStateFlow()
    /**
     * Starts from a default CaptureSnapshot3 and is replaced from mainScope on every processed
     * frame.
     */
    internal val captureStateFlow = MutableStateFlow(CaptureSnapshot3())

    val captureState = captureStateFlow.asStateFlow()

    /**
     * requestCapture arms this flag, and the first later frame with a face uses it up. That gives
     * one capture per arming.
     */
    internal val captured = AtomicBoolean(false)

    /**
     * Every frame, processed or not, is handed to requestInitialize and then closed. Only frames
     * that arrive while the lifecycle is running go through tracking.
     */
    override fun analyze(image: ImageProxy) {
        if (lifecycle.isRunning()) {
            // release and the later initialize bracket the work on this frame. The failure path
            // below restores initialize itself before throwing.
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
                            FaceSizeValidatorFactory.create().validate(value, it)
                        }
                    }
                } catch (e: Exception) {
                    // The throw skips the close at the end of analyze, so the lifecycle is
                    // restored and the frame closed here. The original exception is kept as the
                    // cause.
                    lifecycle.initialize()
                    image.close()
                    throw IllegalArgumentException(
                        "'minFaceSizeRatio' is too low.",
                        e
                    )
                }

                sizeConfigured = true
            }

            // The same BGR image feeds the processor, and its raw bytes go to the capture session.
            val bgrImage=BgrRawImageFactory.create(image)
            // CameraX timestamps are in nanoseconds, and integer division gives milliseconds:
            // 5,000,000,000 ns becomes 5000.
            val timestampMillis= image.imageInfo.timestamp / 1000000
            val frame = FrameSample(

                timestampMillis,
                bgrImage

            )


            val snapshot=processor.open(frame)
            // The session gets every running frame, not just capture frames, each flagged by
            // whether tracking found a face.
            captureSession.submitSample(CaptureSession2.CapturedFrame(bgrImage.bytes,captureResult,snapshot.options.face !=null,timestampMillis))

            var triggered= false;
            // Both an armed flag and a face in this frame are required. Frames without a face
            // leave the flag armed.
            if (captured.get() && snapshot.options.face !=null) {
                triggered= true
                captured.set(false)
                startCapture()

            }

            // Stays null on frames that do not trigger, so the updater gets no result for them.
            var templateResult: FaceSimpleCaptureResult? = null

            // JPEG and content encoding run only on the frame that triggers a capture.
            if (triggered) {
               val jpeg=jpegEncoder.encode(snapshot.image)
                val sessionConfig=captureSession.sessionConfig
               val content=imageEncoder.encode(jpeg,sessionConfig)

                 // The face assertion holds because triggered is set only when
                 // snapshot.options.face was non-null.
                 templateResult =
                    FaceSimpleCaptureResult(
                        snapshot.image,
                        resultFactory.updateFace(
                            snapshot.options.face!!,
                            snapshot.quality!!,
                            detectionQuery
                        ),
                        content
                    )

            }

                // captureState changes on every frame; it carries a result only when a capture
                // triggers.
                mainScope.launch { CaptureResultUpdater(this@FaceSimpleCaptureAnalyzer, snapshot, templateResult, triggered).invoke(this) }

            lifecycle.initialize()
        }
        lifecycle.requestInitialize(ImageProxyDispatchLambda(this, image))
        // Closing the ImageProxy returns the buffer to CameraX, which lets the next frame be
        // delivered.
        image.close()
    }

    /**
     * With an empty rule list, the merged detection query comes from no rules, and
     * FailedReasonCollector has no rules to report.
     */
    override fun onStartingFinished() {
               val  rules= emptyList<CaptureRule>()
        // Locking on the factory class serializes getFaceHandler calls with any other code that
        // locks the same class.
        val faceHandler = synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.getFaceHandler( null )
        }
        val trackInstance = TrackHandler(faceHandler)
        val track = Track(trackInstance)
        val trackingRequest = TrackRequest(

            trackInstance,
                        resultFactory,

            FaceDetectionQuery(
                FaceQualityQueryMerger.merge(ArrayList(rules.map { it.query }))
            ),

            track
        )
        val frameProcessor = FaceTrackingFrameProcessor(

            faceSizeRange,
            null,
            BgrImageCropper(),
            trackingRequest,
            FailedReasonCollector(rules)
        )

        processor=FaceMappingProcessor(frameProcessor)
        // Uses the geometry's detection area, so the geometry must already be set when this runs.
        captureSession=CaptureSessionFactory.createSession(sessionToken, camera!!, normalizedGeometry.detectionArea())
    }

    /**
     * Closing the processor ends tracking once a capture starts. Later frames would call open on
     * the closed processor.
     */
    override fun onCapture() {
        processor.close()
    }

    /**
     * Derives the geometry from the frame size, the target imageSize, the frame rotation and the
     * preview scale type. It then publishes the visible area expressed in detection-area
     * coordinates.
     */
    internal fun updateCropArea(image: ImageProxy) {
        val size = ImageSize(image.width, image.height)
        val rotation = ImageRotation.of(image.imageInfo.rotationDegrees)
        val geometry = LargePlaceholderProvider.create().createGeometry(size, imageSize, rotation, scaleType)
        normalizedGeometry = geometry
        val area = RectangleNormalizer.mapToBase(geometry.visibleArea(), normalizedGeometry.detectionArea())
        val detectionArea = NormalizedRectangleHolder(area)
        mainScope.launch { StateUpdateSuspend(this@FaceSimpleCaptureAnalyzer, detectionArea).invoke(this) }
        // The reset runs as a separate coroutine launched after the area update.
        mainScope.launch { ResetStateUpdater(this@FaceSimpleCaptureAnalyzer).invoke(this) }
    }

}
