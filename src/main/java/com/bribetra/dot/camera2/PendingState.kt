/*
 * State after a stop. Size and option updates are only recorded here. start launches the preview
 * when both values are present and otherwise falls back to InitialState with the partial values.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

internal data class PendingState(
    private val context: PreviewController,
    private val pendingInfo: PartialCameraParameters
) : FrameContext {

    override fun start() {
        pendingInfo.previewSize?.let { previewSize ->
            pendingInfo.analysisParameters?.let {
                PreviewStarter.startPreview(
                    context,
                    CameraImageProcessingParameters(previewSize, it)
                )
                return
            }
        }
        context.controllerState = InitialState(context, pendingInfo)
    }

    override fun stop() {
        // nothing to do
    }

    override fun setOptions(options: SizeRotation) {
        context.controllerState = PendingState(context, pendingInfo.copy(analysisParameters = options))
    }

    override fun setImageSize(size: ImageSize?) {
        // A null size is ignored here, unlike in InitialState, so a stored preview size survives.
        size?.let {
            context.controllerState = PendingState(context, pendingInfo.copy(previewSize = size))
        }
    }

}
