/*
 * Checks a face's conditions against their ranges: the face passes only if every returned
 * condition was evaluated and its value lies inside its inclusive range.
 */
package com.bribetra.dot.capture;

import com.bribetra.iface.ConditionsInfo;

public final class ConditionsChecker {

    public static boolean conditionsPass(FaceAttributeNormalizer face, String conditions) {

        for (ConditionsInfo info : face.face.evaluateConditionsFailFast(conditions)) {
            // Float.compare orders NaN above every number, so a NaN value fails the max test. A
            // value equal to min or max passes.
            if (!info.isEvaluated() || Float.compare(info.getValue(), info.getRangeMin()) < 0 || Float.compare(info.getValue(), info.getRangeMax()) > 0) {
                return false;
            }
        }
        // An empty result list also passes.
        return true;

    }
}
