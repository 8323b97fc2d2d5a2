/*
 * Merges a list of face quality queries into one query whose every evaluation flag is the logical
 * OR of that flag across the list, so a single evaluation can serve several requirements. Each
 * flag is picked out by a small accessor lambda and checked by a scan that stops at the first
 * match.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.quality.ExpressionQuery;
import com.bribetra.dot.face.quality.EyesExpressionQuery;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.WearablesQuery;

import java.util.ArrayList;

/**
 * Combines quality queries so that an attribute is evaluated if any of the queries requests it.
 */
public abstract class FaceQualityQueryMerger {

    /** Reads one evaluation flag of a query. */
    private interface QueryFlag {
        /**
         * Implemented by lambdas that pick one nested boolean, such as image quality sharpness,
         * from a query.
         */
        boolean isSet(FaceQualityQuery query);
    }

    /**
     * Returns true at the first query that sets the flag; an empty list gives false, so merging no
     * queries yields a query that requests nothing.
     */
    private static boolean anyRequires(ArrayList<FaceQualityQuery> qualityRequirements, QueryFlag flag) {
        for (FaceQualityQuery query : qualityRequirements) {
            if (flag.isSet(query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: if one query asks only for sharpness and another only for yaw, the result asks for
     * both and for nothing else. The list is scanned once per flag, sixteen times in all.
     */
    public static FaceQualityQuery merge(ArrayList<FaceQualityQuery> qualityRequirements) {
        FaceImageQualityQuery faceImageQualityQuery = new FaceImageQualityQuery(
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateSharpness()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateBrightness()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateContrast()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateUniqueIntensityLevels()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateShadow()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateSpecularity()),
                anyRequires(qualityRequirements, query -> query.getImageQuality().getEvaluateBackgroundUniformity()));
        HeadPoseQuery headPoseQuery = new HeadPoseQuery(
                anyRequires(qualityRequirements, query -> query.getHeadPose().getEvaluateRoll()),
                anyRequires(qualityRequirements, query -> query.getHeadPose().getEvaluateYaw()),
                anyRequires(qualityRequirements, query -> query.getHeadPose().getEvaluatePitch()));
        WearablesQuery wearablesQuery = new WearablesQuery(
                anyRequires(qualityRequirements, query -> query.getWearables().getEvaluateGlasses()),
                anyRequires(qualityRequirements, query -> query.getWearables().getEvaluateMask()));
        EyesExpressionQuery eyesExpressionQuery = new EyesExpressionQuery(
                anyRequires(qualityRequirements, query -> query.getExpression().getEyes().getEvaluateRightEye()),
                anyRequires(qualityRequirements, query -> query.getExpression().getEyes().getEvaluateLeftEye()));
        // Mouth and neutral flags sit directly on the expression query rather than in a nested
        // query, so they are merged here and passed alongside the merged eyes query.
        boolean evaluateMouth = anyRequires(qualityRequirements, query -> query.getExpression().getEvaluateMouth());
        boolean evaluateNeutral = anyRequires(qualityRequirements, query -> query.getExpression().getEvaluateNeutral());
        return new FaceQualityQuery(faceImageQualityQuery, headPoseQuery, wearablesQuery, new ExpressionQuery(eyesExpressionQuery, evaluateMouth, evaluateNeutral));
    }
}
