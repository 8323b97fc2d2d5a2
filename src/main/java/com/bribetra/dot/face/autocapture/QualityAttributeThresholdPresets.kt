/*
 * Provides three ready-made sets of quality thresholds for face auto capture: a general set, one
 * that tightens device pitch and adds limits on head pose, tone, background and eye and mouth
 * scores, and one for passive liveness with wider pose limits. Each preset is a single
 * QualityAttributeThresholds instance. The deprecated builder properties hand out a fresh Builder
 * loaded with the same numbers on every read, so each preset and its builder must be edited
 * together.
 */
package com.bribetra.dot.face.autocapture

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat

object QualityAttributeThresholdPresets {

    @JvmStatic
    val standard: QualityAttributeThresholds = QualityAttributeThresholds(
            minConfidence = 0.15,
            maxDevicePitchAngle = 30f,
            sizeInterval = IntervalDouble(0.16, 0.2),
            minSharpness = 0.2832
    )

    /**
     * Every access returns a new Builder, so a caller's changes reach no other caller; its values
     * mirror standard and must be kept in sync.
     */
    @Deprecated("Use QualityAttributeThresholdPresets.standard property instead.")
    @JvmStatic
    val standardBuilder: QualityAttributeThresholds.Builder
        get() = QualityAttributeThresholds.Builder()
                    .minConfidence(0.15)
                    .maxDevicePitchAngle(30f)
                    .sizeInterval(IntervalDouble(0.16, 0.2))
                    .minSharpness(0.2832)

    /**
     * Gives a new Builder per read with the icao values; the setters run in a different order from
     * the constructor call below, but the values match.
     */
    @Deprecated("Use QualityAttributeThresholdPresets.icao property instead.")
    @JvmStatic
    val icaoBuilder: QualityAttributeThresholds.Builder
        get() = QualityAttributeThresholds.Builder()
                    .minConfidence(0.15)
                    .maxDevicePitchAngle(20f)
                    .sizeInterval(IntervalDouble(0.16, 0.2))
                    .yawAngleInterval(IntervalFloat(-4f, 4f))
                    .pitchAngleInterval(IntervalFloat(-6f, 2f))
                    .minSharpness(0.2832)
                    .brightnessInterval(IntervalDouble(0.25, 0.75))
                    .contrastInterval(IntervalDouble(0.25, 0.75))
                    .minUniqueIntensityLevels(0.5)
                    .minBackgroundUniformity(0.505)
                    .minMouthStatusScore(0.5)
                    .minEyesStatusScore(0.475)

    /**
     * Narrows device pitch to 20 and adds yaw -4..4 and pitch -6..2 intervals plus brightness,
     * contrast, intensity-level, background, mouth and eye limits; confidence, size and sharpness
     * match standard.
     */
    @JvmStatic
    val icao: QualityAttributeThresholds = QualityAttributeThresholds(
            minConfidence = 0.15,
            maxDevicePitchAngle = 20f,
            sizeInterval = IntervalDouble(0.16, 0.2),
            pitchAngleInterval = IntervalFloat(-6f, 2f),
            yawAngleInterval = IntervalFloat(-4f, 4f),
            minSharpness = 0.2832,
            brightnessInterval = IntervalDouble(0.25, 0.75),
            contrastInterval = IntervalDouble(0.25, 0.75),
            minUniqueIntensityLevels = 0.5,
            minBackgroundUniformity = 0.505,
            minMouthStatusScore = 0.5,
            minEyesStatusScore = 0.475
    )

    /**
     * Mirrors passiveLiveness; any change there has to be repeated here.
     */
    @Deprecated("Use QualityAttributeThresholdPresets.pasiveLiveness property instead.")
    @JvmStatic
    val passiveLivenessBuilder: QualityAttributeThresholds.Builder
        get() = QualityAttributeThresholds.Builder()
                    .minConfidence(0.15)
                    .maxDevicePitchAngle(30f)
                    .sizeInterval(IntervalDouble(0.16, 0.2))
                    .yawAngleInterval(IntervalFloat(-20f, 20f))
                    .pitchAngleInterval(IntervalFloat(-15f, 15f))
                    .minSharpness(0.2832)
                    .brightnessInterval(IntervalDouble(0.11, 0.75))
                    .contrastInterval(IntervalDouble(0.25, 0.8))
                    .minUniqueIntensityLevels(0.525)

    /**
     * Keeps standard's confidence, device pitch, size and sharpness, but allows yaw -20..20 and
     * pitch -15..15, a brightness floor of 0.11 and a contrast ceiling of 0.8, and sets no
     * background, mouth or eye limits.
     */
    @JvmStatic
    val passiveLiveness: QualityAttributeThresholds = QualityAttributeThresholds(
            minConfidence = 0.15,
            maxDevicePitchAngle = 30f,
            sizeInterval = IntervalDouble(0.16, 0.2),
            pitchAngleInterval = IntervalFloat(-15f, 15f),
            yawAngleInterval = IntervalFloat(-20f, 20f),
            minSharpness = 0.2832,
            brightnessInterval = IntervalDouble(0.11, 0.75),
            contrastInterval = IntervalDouble(0.25, 0.8),
            minUniqueIntensityLevels = 0.525
    )
}
