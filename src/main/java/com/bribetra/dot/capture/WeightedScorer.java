package com.bribetra.dot.capture;

import androidx.annotation.NonNull;

import com.bribetra.iface.IFaceException;
import com.bribetra.iface.enums.FaceAttributeId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Combines the per-attribute scores from FaceAttributeWeights into one weighted average. The
 * criteria, reader and normalizer are fixed at construction.
 */
public final class WeightedScorer {
    @NonNull
    public final Collection<FaceAttributeSpec> criteria;
    @NonNull
    public final FaceSessionMarker attributeReader;
    @NonNull
    public final NoOpHolder normalizer;

    public WeightedScorer() {
        this.criteria = FaceAttributeWeights.attributeWeights;
        this.attributeReader = new FaceSessionMarker();
        this.normalizer = new NoOpHolder();
    }


    /**
     * Computes the weighted average of the attribute scores of a face.
     *
     * @param attributes attributes of the frame
     * @return weighted average of the attribute scores, or 0 if the weights sum to 0
     * @throws IllegalArgumentException if an attribute cannot be read
     */
    public double computeScore(FaceAttributeNormalizer attributes) {

        List<ScoreValue> attributeScores = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(criteria, 10));
        for (FaceAttributeSpec x : criteria) {
            ScoreValue wn = null;
            try {
                FaceAttributeId attributeId = x.attributeId;
                float attribute = attributes.face.getAttribute(attributeId);
                double score = x.getLimits().normalize(attribute, x.getDetail());
                wn = new ScoreValue(x, score);
            } catch (IFaceException e) {
                // an unreadable attribute leaves the score missing and fails below
            }
            if (wn == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            attributeScores.add(wn);
        }

        // Example: scores 0.8 and 0.5 with weights 2 and 1 give (1.6 + 0.5) / 3 = 0.7.
        double weightedScaledSum = 0.0d;
        double sumWeights = 0.0d;
        for (ScoreValue attributeScore : attributeScores) {
            double weight = attributeScore.getKey().getScore();
            weightedScaledSum += attributeScore.getScore() * weight;
            sumWeights += weight;
        }

        // A zero weight sum returns 0 instead of dividing to NaN. This includes an empty criteria
        // collection.
        double score = Double.compare(sumWeights, 0.0d) != 0 ? weightedScaledSum / sumWeights : 0.0d;


        return score;
    }

}
