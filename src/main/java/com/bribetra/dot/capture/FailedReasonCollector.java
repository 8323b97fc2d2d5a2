/*
 * Checks each capture rule against a frame's parameters in list order and returns the messages of
 * the rules that fail, in that same order.
 */
package com.bribetra.dot.capture;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FailedReasonCollector {


    public final List<CaptureRule> conditions;

    public FailedReasonCollector(List<CaptureRule> conditions) {
        this.conditions = conditions;
    }

    public final ArrayList<String> getFailedReasons(FaceAutoCaptureFrameParameters input) {
        final List<CaptureRule> receiver = this.conditions;
        final ArrayList<CaptureRule> failedRules = new ArrayList<>();
        for (CaptureRule rule : receiver) {
            if (!rule.isSatisfied(input)) {
                failedRules.add(rule);
            }
        }
        // For example, if only the size rule fails the result is [SIZE_TOO_SMALL], and an empty
        // rule list gives an empty result.
        final ArrayList<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(failedRules, 10));
        for (CaptureRule item : failedRules) {
            destination.add(item.getMessage());

        }
        return destination;

    }
}
