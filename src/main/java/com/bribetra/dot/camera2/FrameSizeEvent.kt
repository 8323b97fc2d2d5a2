/*
 * Frame event that RunningState emits when the preview size changes, carrying the updated
 * parameters.
 */
package com.bribetra.dot.camera2

data class FrameSizeEvent(val frameConfig: CameraImageProcessingParameters) : FrameEvent
