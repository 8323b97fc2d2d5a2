/*
 * Pairs each face attribute id with the value range it is checked against, and resolves an id to
 * its pair by linear search. Most attributes share the signed pixel range. Face confidence uses
 * the percent range, nearby passive liveness uses the liveness score range, and pitch and yaw use
 * the angle range. FaceAttributeWeights calls findByAttributeId during its own static
 * initialization, so this table must contain every id that class asks for.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.enums.FaceAttributeId;

import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class FaceAttributeRules {
    /**
     * The seventeen entries sit in a Kotlin set, which iterates in the order written here.
     */
    public static final Set<FaceAttributeKey> attributeRules = SetsKt.setOf(
            new FaceAttributeKey(FaceAttributeId.BACKGROUND_UNIFORMITY, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.BRIGHTNESS, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.CONTRAST, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.EXPRESSION_NEUTRAL, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.EYE_STATUS_L, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.EYE_STATUS_R, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.FACE_CONFIDENCE, FaceRanges.percentRange),
            new FaceAttributeKey(FaceAttributeId.GLASS_STATUS, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.MASK, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.MOUTH_STATUS, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.PASSIVE_LIVENESS_NEARBY, FaceRanges.livenessScoreRange),
            new FaceAttributeKey(FaceAttributeId.PITCH_ANGLE, FaceRanges.angleRange),
            new FaceAttributeKey(FaceAttributeId.SHADOW, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.SHARPNESS, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.SPECULARITY, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.UNIQUE_INTENSITY_LEVELS, FaceRanges.signedPixelRange),
            new FaceAttributeKey(FaceAttributeId.YAW_ANGLE, FaceRanges.angleRange)
    );

    /**
     * Finds the entry for a face attribute id.
     *
     * @param attributeId the identifier to resolve
     * @throws NoSuchElementException if there is no entry for the id
     */
    public static FaceAttributeKey findByAttributeId(FaceAttributeId attributeId) {
        for (FaceAttributeKey next : attributeRules) {
            FaceAttributeKey it = next;
            // Enum ids compare by identity. The first match in set order is returned, so a
            // repeated id would shadow any later entry.
            if (it.attributeId == attributeId)
                return it;
        }
        // Execution reaches this only when nothing matches, which includes a null id because no
        // listed key has a null id.
        throw new  NoSuchElementException("Collection contains no element matching the predicate.");
    }


}
