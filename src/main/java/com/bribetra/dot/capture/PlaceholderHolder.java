/*
 * Wraps one PlaceholderView in a final field that is assigned at construction.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.ui.PlaceholderView;

import org.jetbrains.annotations.NotNull;

public final class PlaceholderHolder {
  @NotNull
  public final PlaceholderView placeholder;

  public PlaceholderHolder(@NotNull PlaceholderView placeholder) {
    this.placeholder = placeholder;
  }
}
