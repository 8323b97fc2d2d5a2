/*
 * Validates a face size in pixels for a given image size.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.image.ImageSize;

public interface FaceSizeValidator {
    void validate(int pixels, ImageSize imageSize);
}
