/*
 * Builds a fixed set of nine weighted attribute specifications. Each one combines a range entry
 * looked up in FaceAttributeRules, a defaults object from FaceDefaults and a weight. Brightness,
 * pitch and yaw take the module defaults. The two eye entries, face confidence, mouth, shadow and
 * sharpness take the quality defaults.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.enums.FaceAttributeId;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class FaceAttributeWeights {
    /**
     * Face confidence and sharpness have weight 3.0 and the rest have 1.0, so the nine weights add
     * up to 13. Each lookup throws NoSuchElementException if its id is missing from
     * FaceAttributeRules, and that would make this class's static initialization fail.
     */
    public static final Set<FaceAttributeSpec> attributeWeights = SetsKt.setOf(
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.BRIGHTNESS),
                    FaceDefaults.moduleDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.EYE_STATUS_L),
                    FaceDefaults.qualityDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.EYE_STATUS_R),
                    FaceDefaults.qualityDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.FACE_CONFIDENCE),
                    FaceDefaults.qualityDefaults,
                    3.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.MOUTH_STATUS),
                    FaceDefaults.qualityDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.PITCH_ANGLE),
                    FaceDefaults.moduleDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.SHADOW),
                    FaceDefaults.qualityDefaults,
                    1.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.SHARPNESS),
                    FaceDefaults.qualityDefaults,
                    3.0),
            new FaceAttributeSpec(
                    FaceAttributeRules.findByAttributeId(FaceAttributeId.YAW_ANGLE),
                    FaceDefaults.moduleDefaults,
                    1.0)
    );


}
