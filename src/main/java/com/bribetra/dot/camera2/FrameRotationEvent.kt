/*
 * Frame event that carries a CameraImageProcessingParameters value.
 */
package com.bribetra.dot.camera2

data class FrameRotationEvent(val frameConfig: CameraImageProcessingParameters) : FrameEvent
