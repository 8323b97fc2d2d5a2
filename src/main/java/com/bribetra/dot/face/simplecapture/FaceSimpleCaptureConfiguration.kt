package com.bribetra.dot.face.simplecapture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble

import java.io.Serializable

/**
 * FaceSimpleCapture configuration.
 */
@Deprecated("Use FaceSimpleCaptureFragment.Configuration class instead.")
data class FaceSimpleCaptureConfiguration(

    /**
     * Front or Back camera can be selected. The default is [CameraFacing.FRONT].
     */
    val cameraFacing: CameraFacing = CameraFacing.FRONT,

    /**
     * Defines the type of the camera preview scale.
     * The default is [CameraPreviewScaleType.FIT].
     */
    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,

    /**
     * Whether the torch is enabled. The default is false.
     */
    val torchEnabled: Boolean = false,

    /**
     * Defines the ratio of face size to image shorter side.
     * The default is IntervalDouble(0.1, 0.3).
     */
    val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),

    /**
     * Session token. The default is null.
     */
    val sessionToken: String? = null

) : Serializable {

    @Deprecated("Use FaceSimpleCaptureFragment.Configuration class instead.")
    class Builder {

        /**
         * Builder starting values come from a default-built configuration, so they always match
         * the data class defaults.
         */
        private val defaultConfiguration = FaceSimpleCaptureConfiguration()

        private var cameraFacing = defaultConfiguration.cameraFacing

        private var cameraPreviewScaleType = defaultConfiguration.cameraPreviewScaleType

        private var torchEnabled = defaultConfiguration.torchEnabled

        private var faceSizeRatioInterval = defaultConfiguration.faceSizeRatioInterval

        private var sessionToken = defaultConfiguration.sessionToken

        /**
         * Each setter returns this builder through apply, so calls can be chained.
         */
        fun cameraFacing(cameraFacing: CameraFacing) = apply {
            this.cameraFacing = cameraFacing
        }

        fun cameraPreviewScaleType(cameraPreviewScaleType: CameraPreviewScaleType) = apply {
            this.cameraPreviewScaleType = cameraPreviewScaleType
        }

        fun torchEnabled(torchEnabled: Boolean) = apply {
            this.torchEnabled = torchEnabled
        }

        fun faceSizeRatioInterval(faceSizeRatioInterval: IntervalDouble) = apply {
            this.faceSizeRatioInterval = faceSizeRatioInterval
        }

        fun sessionToken(sessionToken: String?) = apply {
            this.sessionToken = sessionToken
        }

        /**
         * Fields left unset keep those defaults. No check is made on faceSizeRatioInterval or
         * sessionToken here.
         */
        fun build() = FaceSimpleCaptureConfiguration(
            cameraFacing,
            cameraPreviewScaleType,
            torchEnabled,
            faceSizeRatioInterval,
            sessionToken
        )
    }
}
