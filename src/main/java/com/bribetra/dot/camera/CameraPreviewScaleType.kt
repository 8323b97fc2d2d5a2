package com.bribetra.dot.camera

import androidx.camera.view.PreviewView

/**
 * How the camera preview is scaled into its view, with the CameraX scale type that does it.
 */
enum class CameraPreviewScaleType(val cameraXScaleType: PreviewView.ScaleType) {
    /**
     * The whole image is shown, centred; the view may show bars beside it.
     */
    FIT(PreviewView.ScaleType.FIT_CENTER),

    /**
     * The image fills the view, centred; the parts outside the view are cut off.
     */
    FILL(PreviewView.ScaleType.FILL_CENTER)
}
