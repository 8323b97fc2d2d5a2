/*
 * Holds serializable, immutable settings for the deprecated MagnifEye liveness flow, with a
 * default for each field. The nested Builder reads its starting values from a default-constructed
 * configuration, so the constructor defaults are the only place those values are set. Chained
 * setters overwrite the builder's fields, and build copies them into a new configuration.
 */
package com.bribetra.dot.face.liveness.magnifeye

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

@Deprecated("Use MagnifEyeLivenessFragment.Configuration class instead.")
data class MagnifEyeLivenessConfiguration(
    val cameraFacing : CameraFacing = CameraFacing.FRONT,

    val cameraPreviewScaleType : CameraPreviewScaleType = CameraPreviewScaleType.FIT,

    val torchEnabled : Boolean = false,

    val faceSizeRatioInterval : IntervalDouble = IntervalDouble(0.1, 0.3),

    /** true: detection layer is visible, false: detection layer is not visible */
    val isDetectionLayerVisible : Boolean = false,

    val sessionToken : String? = null

) : Serializable {
    @Deprecated("Use MagnifEyeLivenessFragment.Configuration class instead.")
    class Builder {
        /**
         * This instance is built only so its default values can be read. It is never returned.
         */
        private val defaultConfiguration : MagnifEyeLivenessConfiguration = MagnifEyeLivenessConfiguration()
        private var cameraFacing = defaultConfiguration.cameraFacing
        private var cameraPreviewScaleType = defaultConfiguration.cameraPreviewScaleType
        private var torchEnabled = defaultConfiguration.torchEnabled
        private var faceSizeRatioInterval = defaultConfiguration.faceSizeRatioInterval
        private var detectionLayerVisible = defaultConfiguration.isDetectionLayerVisible
        private var sessionToken = defaultConfiguration.sessionToken

        /**
         * Each call makes a new configuration from the current fields. The builder can be reused,
         * and later setter calls leave results that were already built unchanged.
         */
        fun build(): MagnifEyeLivenessConfiguration {

            return MagnifEyeLivenessConfiguration(
                cameraFacing = cameraFacing,
                cameraPreviewScaleType = cameraPreviewScaleType,
                torchEnabled = torchEnabled,
                faceSizeRatioInterval = faceSizeRatioInterval,
                isDetectionLayerVisible = detectionLayerVisible,
                sessionToken = sessionToken,
            )
        }

        /**
         * Each setter returns this builder through apply, so calls chain in any order. If a setter
         * is called twice, the last value wins.
         */
        fun cameraFacing(cameraFacing: CameraFacing) = apply { this.cameraFacing = cameraFacing }

        fun cameraPreviewScaleType(cameraPreviewScaleType: CameraPreviewScaleType) = apply { this.cameraPreviewScaleType = cameraPreviewScaleType }

        fun detectionLayerVisible(detectionLayerVisible: Boolean) = apply { this.detectionLayerVisible = detectionLayerVisible }

        fun faceSizeRatioInterval(faceSizeRatioInterval: IntervalDouble) = apply { this.faceSizeRatioInterval = faceSizeRatioInterval }

        /**
         * Null is accepted here and is also the default.
         */
        fun sessionToken(sessionToken: String?) = apply { this.sessionToken = sessionToken }

        fun torchEnabled(torchEnabled: Boolean) = apply { this.torchEnabled = torchEnabled }
    }
}
