package com.bribetra.dot.ca;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class o1 implements e1 {
  // Takes the first aspect ratio, in reversed comparator order, that also occurs among sizes
  // fitting into 1920x1080, then picks the largest size with that ratio.
  @Override
  public final c1 a(List<c1> list) {
    Float ratio;
    Iterable<c1> iterable = list;
    Collection<c1> collection = new ArrayList<>();
    for (c1 obj : iterable) {
      // Fits in either orientation, so 1080x1920 passes as well as 1920x1080.
      if (obj.a(b1.a)) {
        collection.add(obj);
      }
    }
    Iterable<c1> iterable2 = collection;
    Collection<Float> collection2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
    for (c1 size : iterable2) {
      collection2.add(Float.valueOf(size.b()));
    }
    // Sorting and the later search cover the whole list, not only the sizes that fit.
    Iterable<c1> sortedSizes = CollectionsKt.reversed(CollectionsKt.sortedWith(iterable, new n1()));
    Collection<Float> collection3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedSizes, 10));
    for (c1 size : sortedSizes) {
      collection3.add(Float.valueOf(size.b()));
    }
    Iterator<Float> iterator = collection3.iterator();
    do {
      if (iterator.hasNext()) {
        ratio = iterator.next();
        // Ratios match exactly here; equal proportions such as 1920x1080 and 1280x720 give the
        // same float.
        if (!collection2.contains(Float.valueOf(ratio.floatValue()))) continue;
        break;
      }
      // Thrown when no size fits the bound, including for an empty list.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
    } while (true);

    float targetRatio = ratio.floatValue();
    int areaFullyfitsWithin = 0;
    c1 defaultSize = null;
    c1 areaFullyfitsWithinAndWithInAspectRatio = null;
    int areaWithAspectRatio = 0;

    // Area is compared across all sizes, so a size larger than the bound with the chosen ratio
    // wins. With 4000x3000, 1920x1080 and 1280x720 the ratio is 1.778 and 1920x1080 is returned.
    for (c1 size : list) {
      int area = size.a();
      if (area > areaFullyfitsWithin) {
        areaFullyfitsWithin = area;
        defaultSize = size;
      }

      float abs = Math.abs(size.b() - targetRatio);
      if (Float.compare(abs, 0.01f) < 0) {
        if (size.a() > areaWithAspectRatio) {
          areaWithAspectRatio = area;
          areaFullyfitsWithinAndWithInAspectRatio = size;
        }
      }
    }

    if (areaFullyfitsWithinAndWithInAspectRatio != null) {
      defaultSize = areaFullyfitsWithinAndWithInAspectRatio;
    }

    return defaultSize;
  }
}
