/*
 * Holds face auto capture settings as an immutable, Serializable data class. Its defaults are
 * front camera, FIT preview, torch off, a face size ratio of 0.1 to 0.3, standard quality
 * thresholds, a hidden detection layer and no session token. The nested Builder keeps the same
 * defaults in mutable fields. Each setter stores one value and returns the same builder so calls
 * chain, and build copies the current values into a new instance. Both types are deprecated in
 * favour of FaceAutoCaptureFragment.Configuration.
 */
package com.bribetra.dot.face.autocapture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

/**
 * Deprecated configuration for Face Auto Capture.
 */
@Deprecated(message = "Use FaceAutoCaptureFragment.Configuration class instead.")
data class FaceAutoCaptureConfiguration(

        /**
         * Default is front camera
         */
        val cameraFacing: CameraFacing = CameraFacing.FRONT,

        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,

        val torchEnabled: Boolean = false,

        /**
         * Minimum and maximum face size ratio.
         *
         * Default range is [0.1, 0.3].
         */
        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),

        val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.standard,

        val isDetectionLayerVisible: Boolean = false,

        val sessionToken: String? = null

) : Serializable {

    /**
     * Warnings are suppressed because build constructs the deprecated outer class.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "Use FaceAutoCaptureFragment.Configuration class instead.")
    class Builder {
        /**
         * These defaults match the data class defaults, so Builder().build() equals
         * FaceAutoCaptureConfiguration().
         */
        private var cameraFacing: CameraFacing = CameraFacing.FRONT
        private var cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT

        /**
         * Neither this default nor the setter checks that the interval lies within 0 to 1.
         */
        private var faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3)

        private var qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.standard
        private var detectionLayerVisible: Boolean = false
        /**
         * Null means no session token, which is also the data class default.
         */
        private var sessionToken: String? = null
        private var torchEnabled: Boolean = false


        /**
         * Setters overwrite without checks, so calling one twice keeps the last value.
         */
        fun cameraFacing(cameraFacing: CameraFacing): Builder {
            this.cameraFacing = cameraFacing
            return this
        }

        fun cameraPreviewScaleType(cameraPreviewScaleType: CameraPreviewScaleType): Builder {
            this.cameraPreviewScaleType = cameraPreviewScaleType
            return this
        }

        fun torchEnabled(torchEnabled: Boolean): Builder {
            this.torchEnabled = torchEnabled
            return this
        }

        fun qualityAttributeThresholds(qualityAttributeThresholds: QualityAttributeThresholds): Builder {
            this.qualityAttributeThresholds = qualityAttributeThresholds
            return this
        }

        fun faceSizeRatioInterval(faceSizeRatioInterval: IntervalDouble): Builder {
            this.faceSizeRatioInterval = faceSizeRatioInterval
            return this
        }

        fun detectionLayerVisible(detectionLayerVisible: Boolean): Builder {
            this.detectionLayerVisible = detectionLayerVisible
            return this
        }

        /**
         * Passing null clears a token that was set earlier on this builder.
         */
        fun sessionToken(sessionToken: String?): Builder {
            this.sessionToken = sessionToken
            return this
        }

        /**
         * Arguments are positional and must follow the constructor order, with torchEnabled third
         * and detectionLayerVisible sixth. Swapping these two Booleans would still compile but mix
         * them up. Each call returns a new instance, and the builder keeps its state for further
         * calls.
         */
        fun build(): FaceAutoCaptureConfiguration {
            return FaceAutoCaptureConfiguration(
                cameraFacing,
                cameraPreviewScaleType,
                torchEnabled,
                faceSizeRatioInterval,
                qualityAttributeThresholds,
                detectionLayerVisible,
                sessionToken
            )
        }
    }
}
