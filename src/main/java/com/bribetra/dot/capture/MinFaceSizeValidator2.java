/*
 * Rejects faces smaller than 12 pixels with IllegalArgumentException; the image size is not used,
 * so 12 passes and 11 fails.
 */
package com.bribetra.dot.capture;

import com.bribetra.dot.image.ImageSize;

public final class MinFaceSizeValidator2 implements FaceSizeValidator {
    @Override
    public void validate(int pixels, ImageSize imageSize) {
        if (pixels < 12) {
            throw new IllegalArgumentException("Min face size is 12 pixels, but was " + pixels);
        }
    }
}
