/*
 * Wraps a single MessageDigestHolder in a final field that is set once at construction.
 */
package com.bribetra.dot.capture;

import org.jetbrains.annotations.NotNull;

public final class FaceResultHolder {
  @NotNull
  public final MessageDigestHolder result;

  public FaceResultHolder(@NotNull MessageDigestHolder result) {
    this.result = result;
  }
}
