/*
 * Holds one non-null PlaceholderView reference, assigned at construction and never reassigned.
 */
package com.bribetra.dot.capture;

import androidx.annotation.NonNull;

import com.bribetra.dot.face.commons.ui.PlaceholderView;

public final class PlaceholderHolder2 {
    @NonNull
    public final PlaceholderView placeholder;

    public PlaceholderHolder2(@NonNull PlaceholderView placeholder) {
        this.placeholder = placeholder;
    }
}
