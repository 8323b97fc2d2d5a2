package com.bribetra.dot.camera2

/**
 * What the preview state machine reports to CameraFragment's frame processor.
 */
sealed interface CameraImageProcessingEvent

/**
 * Frames flow with the processing parameters the event carries.
 */
sealed interface FrameEvent : CameraImageProcessingEvent

/**
 * Frames stopped; the processor resets.
 */
object NoFrameEvent : CameraImageProcessingEvent
