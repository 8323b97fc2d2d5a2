/*
 * Builds a FaceQuality for one face by reading, through a FaceAttributeReader over the given
 * normalizer, only the attributes whose flags are set in the query; each attribute left
 * unrequested is null in the result. Image quality, head pose, wearables and expression are
 * gathered in that order and wrapped into one FaceQuality. Background uniformity, mask and neutral
 * expression first call a ModuleActivation check. Glasses and mask take their pass flag from an
 * IFace conditions string instead of from the reader.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.quality.Expression;
import com.bribetra.dot.face.quality.EyesExpression;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQuality;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQuality;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.Glasses;
import com.bribetra.dot.face.quality.HeadPose;
import com.bribetra.dot.face.quality.Wearables;
import com.bribetra.iface.IFace;
import com.bribetra.iface.IFaceException;
import com.bribetra.iface.enums.ConditionsId;
import com.bribetra.iface.enums.FaceAttributeId;

/**
 * Evaluates {@link FaceQuality} metrics for a detected face by applying the given {@link FaceAttributeNormalizer}
 * and applies the corresponding condition validation.
 */
public final class FaceQualityEvaluator {

    public final QualityMapper qualityMapper = new QualityMapper();
    public final ConditionsChecker conditionChecker = new ConditionsChecker();

    public final FaceQuality evaluate(FaceAttributeNormalizer facialAttributes, FaceQualityQuery faceQualityRequest) {
        // One reader serves every attribute below except glasses and mask, so all of them come
        // from the same normalizer.
        FaceAttributeReader faceAttributeReader = new FaceAttributeReader(facialAttributes);

        FaceImageQualityQuery imageQualityRequest = faceQualityRequest.getImageQuality();
        FaceAttribute sharpness = imageQualityRequest.getEvaluateSharpness() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.SHARPNESS) : null;
        FaceAttribute brightness = imageQualityRequest.getEvaluateBrightness() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.BRIGHTNESS) : null;
        FaceAttribute contrast = imageQualityRequest.getEvaluateContrast() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.CONTRAST) : null;
        FaceAttribute uniqueIntensityLevels = imageQualityRequest.getEvaluateUniqueIntensityLevels() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.UNIQUE_INTENSITY_LEVELS) : null;
        FaceAttribute shadow = imageQualityRequest.getEvaluateShadow() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.SHADOW) : null;
        FaceAttribute specularity = imageQualityRequest.getEvaluateSpecularity() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.SPECULARITY) : null;
        // Declared up front so it stays null when background uniformity is not requested; the
        // activation check runs only when it is.
        FaceAttribute backgroundUniformity = null;
        if (imageQualityRequest.getEvaluateBackgroundUniformity()) {
            ModuleActivation.requireCategoryActive(FaceCheckType.BACKGROUND_UNIFORMITY);
            backgroundUniformity = faceAttributeReader.getFaceAttribute(FaceAttributeId.BACKGROUND_UNIFORMITY);
        }

        // Argument order follows the FaceImageQuality constructor: sharpness, brightness,
        // contrast, unique intensity levels, shadow, specularity, background uniformity.
        FaceImageQuality faceImageQuality = new FaceImageQuality(
                sharpness,
                brightness,
                contrast,
                uniqueIntensityLevels,
                shadow,
                specularity,
                backgroundUniformity
        );

        // Each angle is read only when its roll, yaw or pitch flag is set; the others are passed
        // as null.
        HeadPose headPose = new HeadPose(
                faceQualityRequest.getHeadPose().getEvaluateRoll() ? faceAttributeReader.getHeadPoseAttribute(FaceAttributeId.ROLL_ANGLE) : null,
                faceQualityRequest.getHeadPose().getEvaluateYaw() ? faceAttributeReader.getHeadPoseAttribute(FaceAttributeId.YAW_ANGLE) : null,
                faceQualityRequest.getHeadPose().getEvaluatePitch() ? faceAttributeReader.getHeadPoseAttribute(FaceAttributeId.PITCH_ANGLE) : null
        );

        // Glasses pair the normalized GLASS_STATUS score with whether the glass-status conditions
        // string passes for these attributes; if IFace throws, glasses stay null and evaluation
        // goes on.
        Glasses glasses = null;
        if (faceQualityRequest.getWearables().getEvaluateGlasses()) {
            try {
                String glassesCondition = IFace.getConditionsString(ConditionsId.IFACE_CONDITIONS_ID_GLASS_STATUS);
                boolean passed = ConditionsChecker.conditionsPass(facialAttributes, glassesCondition);
                double score = facialAttributes.normalize(FaceAttributeId.GLASS_STATUS);
                glasses = new Glasses(score, passed);
            } catch (IFaceException ignored) { }
        }

        FaceAttribute mask = null;
        if (faceQualityRequest.getWearables().getEvaluateMask()) {
            // Mask is built like glasses, from the MASK score and its conditions string, and stays
            // null when IFace throws; the module check sits outside the try, so the IFaceException
            // handler does not cover it.
            ModuleActivation.requireModuleActive(Module.DETECTION_BALANCED);
            try {
                String maskCondition = IFace.getConditionsString(ConditionsId.IFACE_CONDITIONS_ID_MASK);
                boolean passed = ConditionsChecker.conditionsPass(facialAttributes, maskCondition);
                double score = facialAttributes.normalize(FaceAttributeId.MASK);
                mask = new FaceAttribute(score, passed);
            } catch (IFaceException ignored) { }
        }

        Wearables wearables = new Wearables(glasses, mask);

        EyesExpression eyesExpression = new EyesExpression(
                faceQualityRequest.getExpression().getEyes().getEvaluateRightEye() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.EYE_STATUS_R) : null,
                faceQualityRequest.getExpression().getEyes().getEvaluateLeftEye() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.EYE_STATUS_L) : null
        );

        FaceAttribute mouthExpression = faceQualityRequest.getExpression().getEvaluateMouth() ? faceAttributeReader.getFaceAttribute(FaceAttributeId.MOUTH_STATUS) : null;

        // The flag is read once and used both to run the category check and to decide whether
        // EXPRESSION_NEUTRAL is read, so the check always precedes the read.
        boolean needsNeutralCategory = faceQualityRequest.getExpression().getEvaluateNeutral();
        if (needsNeutralCategory) {
            ModuleActivation.requireCategoryActive(FaceCheckType.EXPRESSION_NEUTRAL);
        }
        FaceAttribute neutralExpression = needsNeutralCategory ? faceAttributeReader.getFaceAttribute(FaceAttributeId.EXPRESSION_NEUTRAL) : null;

        Expression expression = new Expression(eyesExpression, mouthExpression, neutralExpression);

        // Wearables and expression objects are always built, even when all their parts are null.
        return new FaceQuality(faceImageQuality, headPose, wearables, expression);
    }
}
