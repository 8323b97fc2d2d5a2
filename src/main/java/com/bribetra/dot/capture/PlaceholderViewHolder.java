/*
 * Holds one PlaceholderView that is fixed at construction and has no behaviour of its own.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.face.commons.ui.PlaceholderView;

public final class PlaceholderViewHolder {
    public final PlaceholderView placeholderView;

    public PlaceholderViewHolder(PlaceholderView placeholderView) {
        this.placeholderView = placeholderView;
    }
}
