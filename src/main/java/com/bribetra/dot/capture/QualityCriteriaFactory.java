/*
 * Builds a new list of fifteen capture rules on every call, each with a fixed threshold. The rules
 * cover detection, device pitch, face size and bounds, head yaw and pitch, brightness, contrast,
 * sharpness and intensity levels.
 */
package com.bribetra.dot.capture;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class QualityCriteriaFactory {

    public static List<CaptureRule> createDefaultCriteria() {

        return CollectionsKt.listOf(
                new FaceNotDetectedRule(0.1),
                new DevicePitchTooHighRule(30f),
                new SizeTooSmallCheck(0.16),
                new SizeTooLargeRule(0.2),
                new FaceOutOfBoundsRule(),

                new YawTooLeftCriterion(-12F),
                new YawTooRightCondition(12F),
                new PitchTooLowRule(-8F),
                new PitchTooHighRule(8F),

                new BrightnessTooLowCheck(0.11),
                new BrightnessTooHighCheck(0.75),

                new ContrastScoreCheck(0.25),
                new ContrastTooHighRule(0.8),

                new SharpnessTooLowRule(0.2832),
                new UniqueIntensityLevelsRule(0.525)
        );
    }
}
