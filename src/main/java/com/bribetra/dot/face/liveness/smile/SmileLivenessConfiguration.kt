/*
 * Holds the settings for a smile liveness check as a serializable data class. Every field has a
 * default, so a no-argument instance is the baseline: front camera, FIT scaling, torch off, face
 * size ratio interval 0.1 to 0.3, detection layer hidden, no session token and a default
 * ModelConfig. The nested Builder copies its starting values from that baseline instance. Chained
 * setters then replace single values, and build() copies the builder's current state into a new
 * instance.
 */
package com.bribetra.dot.face.liveness.smile

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.capture.ModelConfig
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

@Deprecated("Use SmileLivenessFragment.Configuration class instead.")
data class SmileLivenessConfiguration(
        val cameraFacing: CameraFacing = CameraFacing.FRONT,
        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
        val torchEnabled: Boolean = false,
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
        val isDetectionLayerVisible: Boolean = false,
        val sessionToken: String? = null,
        val qualityAttributeThresholds: ModelConfig = ModelConfig(),
) : Serializable {

    @Deprecated("Use SmileLivenessFragment.Configuration class instead.")
    class Builder {
        /**
         * The init block fills these fields from a default instance, so the Builder's starting
         * values always match the constructor defaults without listing them twice.
         */
        private var cameraFacing: CameraFacing
        private var cameraPreviewScaleType: CameraPreviewScaleType
        private var torchEnabled: Boolean
        private var faceSizeRatioInterval: IntervalDouble
        /**
         * Declared val, so every configuration built by this Builder carries the default
         * ModelConfig.
         */
        private val qualityAttributeThresholds: ModelConfig
        private var detectionLayerVisible: Boolean
        private var sessionToken: String?

        init {
            // Start from the values of a default configuration
            val configuration = SmileLivenessConfiguration()
            cameraFacing = configuration.cameraFacing
            cameraPreviewScaleType = configuration.cameraPreviewScaleType
            torchEnabled = configuration.torchEnabled
            faceSizeRatioInterval = configuration.faceSizeRatioInterval
            qualityAttributeThresholds = configuration.qualityAttributeThresholds
            detectionLayerVisible = configuration.isDetectionLayerVisible
            sessionToken = configuration.sessionToken
        }

        /**
         * Each setter returns the same Builder through apply, so calls chain, and a repeated call
         * overwrites the earlier value.
         */
        fun cameraFacing(cameraFacing: CameraFacing) = apply { this.cameraFacing = cameraFacing }

        fun cameraPreviewScaleType(cameraPreviewScaleType: CameraPreviewScaleType) = apply { this.cameraPreviewScaleType = cameraPreviewScaleType }

        fun detectionLayerVisible(detectionLayerVisible: Boolean) = apply { this.detectionLayerVisible = detectionLayerVisible }

        fun faceSizeRatioInterval(faceSizeRatioInterval: IntervalDouble) = apply { this.faceSizeRatioInterval = faceSizeRatioInterval }

        /**
         * Passing null clears a token set by an earlier call.
         */
        fun sessionToken(sessionToken: String?) = apply { this.sessionToken = sessionToken }

        fun torchEnabled(torchEnabled: Boolean) = apply { this.torchEnabled = torchEnabled }

        /**
         * The Builder stays usable after build(), and each call creates a new instance from its
         * current field values.
         */
        fun build(): SmileLivenessConfiguration = SmileLivenessConfiguration(
                cameraFacing = cameraFacing,
                cameraPreviewScaleType = cameraPreviewScaleType,
                torchEnabled = torchEnabled,
                faceSizeRatioInterval = faceSizeRatioInterval,
                qualityAttributeThresholds = qualityAttributeThresholds,
                isDetectionLayerVisible = detectionLayerVisible,
                sessionToken = sessionToken,
        )
    }
}
