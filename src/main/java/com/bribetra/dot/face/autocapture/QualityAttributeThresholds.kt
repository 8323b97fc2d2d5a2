/*
 * Holds optional limits on face quality measurements and rejects out-of-range values as soon as
 * they are supplied. Each of the fifteen properties is nullable. A null leaves that limit unset
 * and skips its check, so a default instance carries no limits and passes init without any check.
 * The init block checks every non-null value whenever the data class is constructed, whether
 * through the @JvmOverloads constructor, copy, or the nested Builder. The deprecated Builder
 * repeats the same checks in each setter and then passes its stored values to the constructor, so
 * every value is checked once when set and again in build.
 */
package com.bribetra.dot.face.autocapture

import com.bribetra.dot.core.validation.DoubleRangeValidator
import com.bribetra.dot.core.validation.FloatRangeValidator
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat
import java.io.Serializable

/**
 * Thresholds for face image quality attributes used for automatic selection of face images.
 *
 * @property minConfidence Minimum detection confidence. Value must be in interval [0.0, 1.0].
 * @property maxDevicePitchAngle Maximum device pitch angle in degrees. Value must be in interval [0.0, 90.0].
 * @property sizeInterval Required interval of the face size. Both bounds must be greater than or equal to 0.0.
 * @property pitchAngleInterval Required interval of head pitch angle in degrees. Both bounds must be in interval [-90.0, 90.0].
 * @property yawAngleInterval Required interval of head yaw angle in degrees. Both bounds must be in interval [-90.0, 90.0].
 * @property minSharpness Minimum sharpness. Value must be in interval [0.0, 1.0].
 * @property brightnessInterval Required interval of the face brightness. Both bounds must be in interval [0.0, 1.0].
 * @property contrastInterval Required interval of the face image contrast. Both bounds must be in interval [0.0, 1.0].
 * @property minUniqueIntensityLevels Minimum ratio of unique intensity levels. Value must be in interval [0.0, 1.0].
 * @property minBackgroundUniformity Minimum face image background uniformity. Value must be in interval [0.0, 1.0].
 * @property maxGlassesPresenceScore Maximum glasses presence score. Value must be in interval [0.0, 1.0].
 * @property maxMaskPresenceScore Maximum mask presence score. Value must be in interval [0.0, 1.0].
 * @property minMouthStatusScore Minimum mouth status score. Value must be in interval [0.0, 1.0].
 * @property minEyesStatusScore Minimum eyes status score. Value must be in interval [0.0, 1.0].
 * @property maxShadow Maximum allowed face image shadow. Value must be in interval [0.0, 1.0].
 */
public data class QualityAttributeThresholds @JvmOverloads constructor(
        val minConfidence: Double? = null,
        val maxDevicePitchAngle: Float? = null,
        val sizeInterval: IntervalDouble? = null,
        val pitchAngleInterval: IntervalFloat? = null,
        val yawAngleInterval: IntervalFloat? = null,
        val minSharpness: Double? = null,
        val brightnessInterval: IntervalDouble? = null,
        val contrastInterval: IntervalDouble? = null,
        val minUniqueIntensityLevels: Double? = null,
        val minBackgroundUniformity: Double? = null,
        val maxGlassesPresenceScore: Double? = null,
        val maxMaskPresenceScore: Double? = null,
        val minMouthStatusScore: Double? = null,
        val minEyesStatusScore: Double? = null,
        val maxShadow: Double? = null
) : Serializable {

    /**
     * Checks run in property order, and an exception from any of them aborts construction, so only
     * the first bad property is reported. For interval properties the min bound is checked before
     * the max bound, so an interval with both bounds bad fails on min.
     */
    init {
        minConfidence?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        // Device pitch is limited to 0 to 90, so a negative value is rejected here even though
        // head pitch and yaw below accept angles down to -90.
        maxDevicePitchAngle?.also {
            FloatRangeValidator.checkInInterval(it, IntervalFloat(0F, 90F))
        }
        // Size is bounded only from below. Each bound is tested on its own with !(x >= 0.0), which
        // also rejects NaN because any comparison with NaN is false. For example, min = -0.1 gives
        // -0.1 >= 0.0 false, the negation is true, and the exception is thrown; min = 0.0 gives
        // true and passes.
        sizeInterval?.also {
            if (!(it.min >= 0.0)) {
                throw IllegalArgumentException("'value' must be greater than or equal to '0.0'")
            }
            if (!(it.max >= 0.0)) {
                throw IllegalArgumentException("'value' must be greater than or equal to '0.0'")
            }
        }
        // Each bound of the head pitch interval is range-checked against -90 to 90 separately. No
        // check here compares min with max.
        pitchAngleInterval?.also {
            FloatRangeValidator.checkInInterval(it.min, IntervalFloat(-90F, 90F))
            FloatRangeValidator.checkInInterval(it.max, IntervalFloat(-90F, 90F))
        }
        // Yaw follows the same per-bound rule as pitch: for example, an interval of -30 to 30
        // passes both calls, while -100 to 30 fails on the min call.
        yawAngleInterval?.also {
            FloatRangeValidator.checkInInterval(it.min, IntervalFloat(-90F, 90F))
            FloatRangeValidator.checkInInterval(it.max, IntervalFloat(-90F, 90F))
        }
        minSharpness?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        // Brightness and contrast intervals must have both bounds inside the 0.0 to 1.0 range,
        // checked one bound at a time.
        brightnessInterval?.also {
            DoubleRangeValidator.checkInInterval(it.min, IntervalDouble(0.0, 1.0))
            DoubleRangeValidator.checkInInterval(it.max, IntervalDouble(0.0, 1.0))
        }
        contrastInterval?.also {
            DoubleRangeValidator.checkInInterval(it.min, IntervalDouble(0.0, 1.0))
            DoubleRangeValidator.checkInInterval(it.max, IntervalDouble(0.0, 1.0))
        }
        // This check and every remaining scalar check share the 0.0 to 1.0 range, whether the
        // property is a minimum or a maximum.
        minUniqueIntensityLevels?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        minBackgroundUniformity?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        maxGlassesPresenceScore?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        maxMaskPresenceScore?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        minMouthStatusScore?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        minEyesStatusScore?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }
        maxShadow?.also {
            DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
        }

    }

    /**
     * Mutable, chainable alternative to the constructor. Each setter validates its argument before
     * storing it, so a bad value fails at the setter call rather than at build.
     */
    @Deprecated("Use QualityAttributeThresholds constructor instead.")
    class Builder {
        /**
         * Each field mirrors the property of the same name and starts as null, so any limit never
         * set on the builder stays unset in the built instance.
         */
        private var minConfidence: Double? = null
        private var maxDevicePitchAngle: Float? = null
        private var sizeInterval: IntervalDouble? = null
        private var pitchAngleInterval: IntervalFloat? = null
        private var yawAngleInterval: IntervalFloat? = null
        private var minSharpness: Double? = null
        private var brightnessInterval: IntervalDouble? = null
        private var contrastInterval: IntervalDouble? = null
        private var minUniqueIntensityLevels: Double? = null
        private var minBackgroundUniformity: Double? = null
        private var maxGlassesPresenceScore: Double? = null
        private var maxMaskPresenceScore: Double? = null
        private var minMouthStatusScore: Double? = null
        private var minEyesStatusScore: Double? = null
        private var maxShadow: Double? = null

        /**
         * Sets [minConfidence].
         */
        fun minConfidence(minConfidence: Double?): Builder {
            // Validates before assigning, so a rejected value leaves the previously stored one in
            // place. Passing null skips the check and clears any earlier value.
            minConfidence?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minConfidence = minConfidence
            return this
        }

        /**
         * Sets [maxDevicePitchAngle].
         */
        fun maxDevicePitchAngle(maxDevicePitchAngle: Float?): Builder {
            // Uses the same 0 to 90 float range as the constructor, so setter and init accept
            // exactly the same values.
            maxDevicePitchAngle?.also {
                FloatRangeValidator.checkInInterval(it, IntervalFloat(0F, 90F))
            }
            this.maxDevicePitchAngle = maxDevicePitchAngle
            return this
        }

        /**
         * Sets [sizeInterval].
         */
        fun sizeInterval(sizeInterval: IntervalDouble?): Builder {
            // Repeats the init rule for size: each bound must satisfy x >= 0.0, which also rejects
            // NaN, and there is no upper limit.
            sizeInterval?.also {
                if (!(it.min >= 0.0)) {
                    throw IllegalArgumentException("'value' must be greater than or equal to '0.0'")
                }
                if (!(it.max >= 0.0)) {
                    throw IllegalArgumentException("'value' must be greater than or equal to '0.0'")
                }
            }
            this.sizeInterval = sizeInterval
            return this
        }

        /**
         * Sets [pitchAngleInterval].
         */
        fun pitchAngleInterval(pitchAngleInterval: IntervalFloat?): Builder {
            // Both bounds are checked before the field is overwritten, so a failure on max still
            // leaves the old interval stored.
            pitchAngleInterval?.also {
                FloatRangeValidator.checkInInterval(it.min, IntervalFloat(-90F, 90F))
                FloatRangeValidator.checkInInterval(it.max, IntervalFloat(-90F, 90F))
            }
            this.pitchAngleInterval = pitchAngleInterval
            return this
        }

        /**
         * Sets [yawAngleInterval].
         */
        fun yawAngleInterval(yawAngleInterval: IntervalFloat?): Builder {
            yawAngleInterval?.also {
                FloatRangeValidator.checkInInterval(it.min, IntervalFloat(-90F, 90F))
                FloatRangeValidator.checkInInterval(it.max, IntervalFloat(-90F, 90F))
            }
            this.yawAngleInterval = yawAngleInterval
            return this
        }

        /**
         * Sets [minSharpness].
         */
        fun minSharpness(minSharpness: Double?): Builder {
            minSharpness?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minSharpness = minSharpness
            return this
        }

        /**
         * Sets [brightnessInterval].
         */
        fun brightnessInterval(brightnessInterval: IntervalDouble?): Builder {
            // Both brightness bounds must be within 0.0 to 1.0; for example, 0.2 to 0.8 is stored,
            // while 0.2 to 1.5 throws on the max check.
            brightnessInterval?.also {
                DoubleRangeValidator.checkInInterval(it.min, IntervalDouble(0.0, 1.0))
                DoubleRangeValidator.checkInInterval(it.max, IntervalDouble(0.0, 1.0))
            }
            this.brightnessInterval = brightnessInterval
            return this
        }

        /**
         * Sets [contrastInterval].
         */
        fun contrastInterval(contrastInterval: IntervalDouble?): Builder {
            contrastInterval?.also {
                DoubleRangeValidator.checkInInterval(it.min, IntervalDouble(0.0, 1.0))
                DoubleRangeValidator.checkInInterval(it.max, IntervalDouble(0.0, 1.0))
            }
            this.contrastInterval = contrastInterval
            return this
        }

        /**
         * Sets [minUniqueIntensityLevels].
         */
        fun minUniqueIntensityLevels(minUniqueIntensityLevels: Double?): Builder {
            // Same unit-range check as in init. The setters for the remaining scalar scores differ
            // only in which field they write.
            minUniqueIntensityLevels?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minUniqueIntensityLevels = minUniqueIntensityLevels
            return this
        }

        /**
         * Sets [minBackgroundUniformity].
         */
        fun minBackgroundUniformity(minBackgroundUniformity: Double?): Builder {
            minBackgroundUniformity?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minBackgroundUniformity = minBackgroundUniformity
            return this
        }

        /**
         * Sets [maxGlassesPresenceScore].
         */
        fun maxGlassesPresenceScore(maxGlassesPresenceScore: Double?): Builder {
            maxGlassesPresenceScore?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.maxGlassesPresenceScore = maxGlassesPresenceScore
            return this
        }

        /**
         * Sets [maxMaskPresenceScore].
         */
        fun maxMaskPresenceScore(maxMaskPresenceScore: Double?): Builder {
            maxMaskPresenceScore?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.maxMaskPresenceScore = maxMaskPresenceScore
            return this
        }

        /**
         * Sets [minMouthStatusScore].
         */
        fun minMouthStatusScore(minMouthStatusScore: Double?): Builder {
            minMouthStatusScore?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minMouthStatusScore = minMouthStatusScore
            return this
        }

        /**
         * Sets [minEyesStatusScore].
         */
        fun minEyesStatusScore(minEyesStatusScore: Double?): Builder {
            minEyesStatusScore?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.minEyesStatusScore = minEyesStatusScore
            return this
        }

        /**
         * Sets [maxShadow].
         */
        fun maxShadow(maxShadow: Double?): Builder {
            // Last setter; like the others it returns this so calls can be chained before build.
            maxShadow?.also {
                DoubleRangeValidator.checkInInterval(it, IntervalDouble(0.0, 1.0))
            }
            this.maxShadow = maxShadow
            return this
        }

        /**
         * Returns a new QualityAttributeThresholds instance.
         */
        fun build(): QualityAttributeThresholds {
            // Builds through the primary constructor, so init checks again the values the setters
            // already accepted. The builder keeps its state after this call, so repeated calls
            // give separate instances that are equal under the data class equals.
            return QualityAttributeThresholds(
                    minConfidence = minConfidence,
                    maxDevicePitchAngle = maxDevicePitchAngle,
                    sizeInterval = sizeInterval,
                    pitchAngleInterval = pitchAngleInterval,
                    yawAngleInterval = yawAngleInterval,
                    minSharpness = minSharpness,
                    brightnessInterval = brightnessInterval,
                    contrastInterval = contrastInterval,
                    minUniqueIntensityLevels = minUniqueIntensityLevels,
                    minBackgroundUniformity = minBackgroundUniformity,
                    maxGlassesPresenceScore = maxGlassesPresenceScore,
                    maxMaskPresenceScore = maxMaskPresenceScore,
                    minMouthStatusScore = minMouthStatusScore,
                    minEyesStatusScore = minEyesStatusScore,
                    maxShadow = maxShadow,
            )
        }

    }
}
