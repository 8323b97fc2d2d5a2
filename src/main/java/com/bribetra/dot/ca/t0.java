/*
 * Maps each LibraryId ordinal to a case number for u0: DOCUMENT 1, FACE 2, FACE_LITE 3 and PALM 4.
 */
package com.bribetra.dot.ca;

import com.bribetra.dot.core.LibraryId;

public abstract class t0 {
  public static final int[] $SwitchMap$com$bribetra$dot$core$d;

  static {
    // Any other LibraryId constant keeps 0, which u0 treats as unsupported and rejects.
    int[] map = new int[LibraryId.values().length];
    try {
      map[LibraryId.DOCUMENT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[LibraryId.FACE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[LibraryId.FACE_LITE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[LibraryId.PALM.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$bribetra$dot$core$d = map;
  }
}
