/*
 * Selects which of seven image-quality measures to evaluate, each an independent flag that stays
 * false unless set. The deprecated Builder collects the same flags through chained check calls and
 * passes them to the constructor in build. Both paths yield the same immutable value.
 */
package com.bribetra.dot.face.quality

data class FaceImageQualityQuery @JvmOverloads constructor(

    val evaluateSharpness: Boolean = false,

    val evaluateBrightness: Boolean = false,

    val evaluateContrast: Boolean = false,

    val evaluateUniqueIntensityLevels: Boolean = false,

    val evaluateShadow: Boolean = false,

    val evaluateSpecularity: Boolean = false,

    val evaluateBackgroundUniformity: Boolean = false,
) {

    /**
     * Each check method only switches its flag to true and returns the same builder, so a flag
     * cannot be cleared once set. An untouched builder builds a query with every flag false.
     */
    @Deprecated("Use FaceImageQualityQuery constructor instead.")
    class Builder {

        private var sharpness: Boolean = false
        private var brightness: Boolean = false
        private var contrast: Boolean = false
        private var uniqueIntensityLevels: Boolean = false
        private var shadow: Boolean = false
        private var specularity: Boolean = false
        private var backgroundUniformity: Boolean = false

        fun build(): FaceImageQualityQuery {
            // The arguments are positional and all Boolean, so their order must match the
            // constructor's parameter order. A mismatch would still compile and silently swap
            // measures.
            return FaceImageQualityQuery(
                sharpness,
                brightness,
                contrast,
                uniqueIntensityLevels,
                shadow,
                specularity,
                backgroundUniformity,
            )
        }

        fun checkBackgroundUniformity(): Builder {
            this.backgroundUniformity = true
            return this
        }

        fun checkBrightness(): Builder {
            this.brightness = true
            return this
        }

        fun checkContrast(): Builder {
            this.contrast = true
            return this
        }

        fun checkShadow(): Builder {
            this.shadow = true
            return this
        }

        fun checkSharpness(): Builder {
            this.sharpness = true
            return this
        }

        fun checkSpecularity(): Builder {
            this.specularity = true
            return this
        }

        fun checkUniqueIntensityLevels(): Builder {
            this.uniqueIntensityLevels = true
            return this
        }
    }
}
