/*
 * State while the preview runs with complete parameters.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

internal data class RunningState(
    private val context: PreviewController,
    private val frameConfig: CameraImageProcessingParameters
) : FrameContext {

    override fun start() {
        // nothing to do
    }

    /**
     * Turns analysis off and builds PendingState from the current parameters so that start can
     * resume with them. Listeners are then told with NoFrameEvent.
     */
    override fun stop() {
        context.analyzer.running = false
        context.controllerState = PendingState(context, PartialCameraParameters(frameConfig))
        context.callback(NoFrameEvent)
    }

    override fun setOptions(options: SizeRotation) {
        throw IllegalStateException("unexpected onCameraStarted in RUNNING State")
    }

    /**
     * Only a non-null size that differs from the current one replaces the state and emits
     * FrameSizeEvent, while a null or equal size produces no event.
     */
    override fun setImageSize(size: ImageSize?) {
        size?.let {
            if (it != frameConfig.previewImageSize) {
                val frameConfig = frameConfig.copy(previewImageSize = size)
                context.controllerState = RunningState(context, frameConfig)
                context.callback(FrameSizeEvent(frameConfig))
            }

        }
    }

}
