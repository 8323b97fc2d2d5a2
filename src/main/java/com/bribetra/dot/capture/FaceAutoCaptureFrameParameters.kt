package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.ImageSize

/**
 * Auto-capture frame analysis parameters.
 *
 * @property detectionAreaImageSize Size of the image which is used to analyze a frame.
 * @property face Detected face, if any.
 * @property deviceTiltAngles Tilt angles of the device for the given frame.
 */
data class FaceAutoCaptureFrameParameters(
    @JvmField val detectionAreaImageSize: ImageSize,
    @JvmField val face: FaceDetector.Face?,
    @JvmField val deviceTiltAngles: TiltAngles?
)
