/*
 * Normalizes a value against a range symmetric around zero by its distance from zero, inverted, so
 * 0 gives 1 and either end gives 0.
 */
package com.bribetra.dot.capture;

public final class SymmetricRangeNormalizer extends RangeNormalizer {

    @Override // com.bribetra.dot.capture.RangeNormalizer
    public double normalize(float value, ValueRange valueRange) {
        if (Double.compare(value, valueRange.from) < 0 || Double.compare(value, valueRange.to) > 0) {
            throw new IllegalArgumentException(("Value: " + value + " is out of range: " + valueRange));
        } else if (Double.compare(Math.abs(valueRange.from), Math.abs(valueRange.to)) == 0) {
            // With range -10 to 10, the value -5 gives 5 / 10 = 0.5, so the result is 0.5; the
            // value 10 gives 0.
            return 1.0d - super.normalize(Math.abs(value), new ValueRange(0.0d, valueRange.to));
        } else {
            throw new IllegalArgumentException(("Range: " + valueRange + " is not symmetric."));
        }
    }
}
