/*
 * Produces a random sequence of eye-gaze corners of the requested length, using Kotlin's default
 * Random. No corner equals either of the two before it.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.liveness.eyegaze.Corner;
import com.bribetra.dot.face.liveness.eyegaze.CornersGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class RandomCornersGenerator implements CornersGenerator {
    public final Random random;

    public RandomCornersGenerator() {
        Random.Default random2 = Random.Default;
        this.random = random2;
    }

    @NotNull
    @Override
    public List<Corner> generate(int size) {
        // A size of zero or less gives an empty list, because the range 0 until size is then
        // empty.
        List corners = new ArrayList();
        Iterator indices = RangesKt.until(0, size).iterator();

        while (indices.hasNext()) {
            ((IntIterator) indices).nextInt();
            // Avoid repeating either of the two most recent corners
            List recent = CollectionsKt.takeLast(corners, 2);
            Corner[] allCorners = Corner.values();
            // Candidates are every Corner value minus the last two picks. With n corners, the
            // first pick has n choices, the second has n - 1 and each later pick has n - 2, so
            // Corner needs more than two values to give nextInt a positive bound.
            ArrayList candidates = new ArrayList();

            for (Corner corner : allCorners) {
                if (!recent.contains(corner)) {
                    candidates.add(corner);
                }
            }

            corners.add(candidates.get(this.random.nextInt(candidates.size())));
        }
        return corners;
    }
}
