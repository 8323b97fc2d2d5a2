package com.bribetra.dot.face.autocapture

import com.bribetra.dot.capture.CaptureSnapshot2
import com.bribetra.dot.capture.FrameResult
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.core.statistics.ElapsedTime
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * Structure represents face detection and image for auto capture from camera.
 *
 * @param bgrRawImage raw image from camera
 * @param face from image
 * @param deviceTiltAngles device tilt angles
 * @param statistics of process
 */
data class FaceAutoCaptureDetection(
        val bgrRawImage: BgrRawImage,
        val face: FaceDetector.Face?,
        val deviceTiltAngles: TiltAngles?,
        val validatorIdentifiers: List<String>,
        val statistics: ElapsedTime
) {

    /**
     * Face and tilt angles come from the frame's snapshot. The frame's detections become the
     * validator identifiers.
     */
    constructor(sampleProcessorResult: FrameResult, statistics: ElapsedTime) : this(
        sampleProcessorResult.image,
        sampleProcessorResult.snapshot.face,
        sampleProcessorResult.snapshot.deviceTiltAngles,
        sampleProcessorResult.detections,
        statistics
    )

    /**
     * Face and tilt angles come from the snapshot's options. Its faces list fills the validator
     * identifiers.
     */
    constructor(sampleProcessorResult: CaptureSnapshot2, statistics: ElapsedTime) : this(
        sampleProcessorResult.image,
        sampleProcessorResult.options.face,
        sampleProcessorResult.options.deviceTiltAngles,
        sampleProcessorResult.failedReasons,
        statistics
    )
}
