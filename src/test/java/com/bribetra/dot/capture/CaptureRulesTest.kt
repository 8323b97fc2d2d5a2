/*
 * Checks each capture rule at its bound, using frames in which every score, angle and relative
 * size of the face equals one value. Rules that need at least the bound pass at 0.5 and fail at
 * 0.49. Rules that allow at most the bound fail at 0.51. Every rule's message must name a
 * FaceQualityIssue, and face position and device pitch get their own cases.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.quality.Expression
import com.bribetra.dot.face.quality.EyesExpression
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceImageQuality
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.quality.Glasses
import com.bribetra.dot.face.quality.HeadPose
import com.bribetra.dot.face.quality.HeadPoseAttribute
import com.bribetra.dot.face.quality.Wearables
import com.bribetra.dot.image.ImageSize
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CaptureRulesTest {
    private val size = ImageSize(480, 640)

    /**
     * A frame whose face has every score, angle and size equal to value, centred.
     */
    private fun frame(value: Double, devicePitch: Float = 0f): FaceAutoCaptureFrameParameters {
        val score = FaceAttribute(value)
        val angle = HeadPoseAttribute(value.toFloat())
        val quality = FaceQuality(
            FaceImageQuality(score, score, score, score, score, score, score),
            HeadPose(angle, angle, angle),
            Wearables(Glasses(value, true), score),
            Expression(EyesExpression(score, score), score, score))
        // The face is centred at (0.5, 0.5), so only its size decides whether it is in bounds.
        val face = FaceDetector.Face(value, DetectionPosition(PointDouble(0.5, 0.5), value), FaceAspects(value), quality)
        return FaceAutoCaptureFrameParameters(size, face, TiltAngles(devicePitch))
    }

    @Test
    fun eachRulePassesUpToItsBoundAndNamesAnIssue() {
        // All 13 take 0.5 as their bound; the yaw and pitch rules take it as a Float, matching the
        // Float angles built above.
        val atLeast = listOf(FaceNotDetectedRule(0.5), BrightnessTooLowCheck(0.5), ContrastScoreCheck(0.5),
            SharpnessTooLowRule(0.5), UniqueIntensityLevelsRule(0.5), BackgroundNonuniformityCheck(0.5), ShadowCondition(0.5),
            MouthOpenRule(0.5), EyesTooClosedCondition(0.5), ExpressionNeutralTooLowRule(0.5), YawTooLeftCriterion(0.5f),
            PitchTooLowRule(0.5f), SizeTooSmallCheck(0.5))
        val atMost = listOf(BrightnessTooHighCheck(0.5), ContrastTooHighRule(0.5), GlassesPresentRule(0.5),
            MaskPresentCondition(0.5), ExpressionNeutralCondition(0.5), YawTooRightCondition(0.5f), PitchTooHighRule(0.5f),
            SizeTooLargeRule(0.5))

        for (rule in atLeast) {
            assertTrue(rule.message, rule.isSatisfied(frame(0.5)))
            assertFalse(rule.message, rule.isSatisfied(frame(0.49)))
        }
        for (rule in atMost) {
            assertTrue(rule.message, rule.isSatisfied(frame(0.5)))
            assertFalse(rule.message, rule.isSatisfied(frame(0.51)))
        }
        for (rule in atLeast + atMost + FaceOutOfBoundsRule()) {
            // Throws, failing the test, when a rule's message is not the name of an issue.
            FaceQualityIssue.valueOf(rule.message)
            // With no face and no tilt, every one of these rules is unsatisfied, the at-most rules
            // included.
            assertFalse(rule.message, rule.isSatisfied(FaceAutoCaptureFrameParameters(size, null, null)))
        }
        // The face's box, twice its size each way from its centre, must stay inside a 5% margin.
        assertTrue(FaceOutOfBoundsRule().isSatisfied(frame(0.2249)))
        // 0.5 − 2 × 0.2249 = 0.0502 stays inside the 0.05 margin, while 0.5 − 2 × 0.225 = 0.05
        // lands exactly on it and already counts as out.
        assertFalse(FaceOutOfBoundsRule().isSatisfied(frame(0.225)))
        // The device's pitch counts only when it is known.
        val devicePitch = DevicePitchTooHighRule(30f)
        assertTrue(devicePitch.isSatisfied(frame(0.5, devicePitch = 30f)))
        assertFalse(devicePitch.isSatisfied(frame(0.5, devicePitch = 31f)))
        // Unlike every rule checked above, this one passes on a frame that has neither face nor
        // tilt.
        assertTrue(devicePitch.isSatisfied(FaceAutoCaptureFrameParameters(size, null, null)))
    }
}
