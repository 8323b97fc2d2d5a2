package com.bribetra.dot.capture

import com.bribetra.dot.facecapture.DetectionPositionConverter
import com.bribetra.dot.facecapture.DetectionPositionMapper

/**
 * Decorator for processor that guarantees that returned face positions are converted to image coordinates.
 */
class FaceMappingProcessor(
    private val processor: FaceTrackingFrameProcessor
) : CaptureSession {

    private val mapper: DetectionPositionConverter = DetectionPositionMapper()

    /**
     * Only options.face is remapped; faces and quality pass through unchanged.
     */
    override fun open(sample: FrameSample): CaptureSnapshot2 {
        val snapshot = processor.open(sample)
        val frame = sample.frame

        // Face position is remapped to the coordinates of the input frame.
        val options = snapshot.options
        // A missing face stays null and no conversion runs.
        val face = options.face?.let {
            it.copy(position = mapper.convert(it.position, sample.frame.size, snapshot.image.size))
        }

        val params = FaceAutoCaptureFrameParameters(
            options.detectionAreaImageSize,
            face,
            options.deviceTiltAngles
        )
        // Returns the caller's frame, not the processor's, so the mapped position matches it.
        return CaptureSnapshot2(
            image = frame,
            options = params,
            failedReasons = snapshot.failedReasons,
            quality = snapshot.quality
        )
    }

    override fun close() {
        processor.close()
    }

}
