/*
 * Controller state before both a preview size and analysis parameters are known. Each setter
 * starts the preview through PreviewStarter once both values are present. Otherwise it replaces
 * controllerState with a new InitialState holding the updated PartialCameraParameters. stop moves
 * to PendingState and keeps whatever has been collected so far.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

internal data class InitialState(
    private val context: PreviewController,
    private val pendingInfo: PartialCameraParameters
) : FrameContext {
    override fun start() {
        // nothing to do
    }

    override fun stop() {
        context.controllerState = PendingState(context, pendingInfo)
    }

    override fun setOptions(options: SizeRotation) {
        val previewSize = pendingInfo.previewSize
        if (previewSize != null) {
            PreviewStarter.startPreview(
                context,
                CameraImageProcessingParameters(
                    previewSize,
                    options
                )
            )
        } else {
            context.controllerState = InitialState(context, pendingInfo.copy(analysisParameters = options))
        }
    }

    override fun setImageSize(size: ImageSize?) {
        pendingInfo.analysisParameters?.let { analysisParameters ->
            size?.let {
                PreviewStarter.startPreview(
                    context,
                    CameraImageProcessingParameters(size, analysisParameters)
                )
                return
            }
        }
        // A null size is also recorded, which clears any previously stored preview size.
        context.controllerState = InitialState(context, pendingInfo.copy(previewSize = size))
    }

}
