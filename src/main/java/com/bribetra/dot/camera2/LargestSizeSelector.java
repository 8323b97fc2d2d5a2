package com.bribetra.dot.camera2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class LargestSizeSelector implements SizeSelector {
  // Takes the first aspect ratio, in reversed comparator order, that also occurs among sizes
  // fitting into 1920x1080, then picks the largest size with that ratio.
  @Override
  public final PreviewSize select(List<PreviewSize> list) {
    Float ratio;
    Iterable<PreviewSize> iterable = list;
    Collection<PreviewSize> collection = new ArrayList<>();
    for (PreviewSize obj : iterable) {
      // Fits in either orientation, so 1080x1920 passes as well as 1920x1080.
      if (obj.fitsWithin(FullHdSize.SIZE)) {
        collection.add(obj);
      }
    }
    Iterable<PreviewSize> iterable2 = collection;
    Collection<Float> collection2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
    for (PreviewSize size : iterable2) {
      collection2.add(Float.valueOf(size.aspectRatio()));
    }
    // Sorting and the later search cover the whole list, not only the sizes that fit.
    Iterable<PreviewSize> sortedSizes = CollectionsKt.reversed(CollectionsKt.sortedWith(iterable, new ResolutionComparator()));
    Collection<Float> collection3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedSizes, 10));
    for (PreviewSize size : sortedSizes) {
      collection3.add(Float.valueOf(size.aspectRatio()));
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
    PreviewSize defaultSize = null;
    PreviewSize areaFullyfitsWithinAndWithInAspectRatio = null;
    int areaWithAspectRatio = 0;

    // Area is compared across all sizes, but only sizes within the bound count for the chosen
    // ratio. With 4000x3000, 1920x1080 and 1280x720 the ratio is 1.778 and 1920x1080 is returned.
    for (PreviewSize size : list) {
      int area = size.area();
      if (area > areaFullyfitsWithin) {
        areaFullyfitsWithin = area;
        defaultSize = size;
      }

      float abs = Math.abs(size.aspectRatio() - targetRatio);
      if (Float.compare(abs, 0.01f) < 0 && size.fitsWithin(FullHdSize.SIZE)) {
        if (size.area() > areaWithAspectRatio) {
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
