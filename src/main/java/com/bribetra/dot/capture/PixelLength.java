/*
 * Serializable wrapper around one integer pixel length fixed at construction.
 */
package com.bribetra.dot.capture;

import java.io.Serializable;

public final class PixelLength implements Serializable {
    public final int value;

    public PixelLength(int value) {
        this.value = value;
    }
}
