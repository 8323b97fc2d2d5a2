package com.bribetra.dot.camera2;

/**
 * Has no members, so its instances carry no state at all.
 */
public final class PreviewPlaceholder {
}
