package com.bribetra.commons.img;

/**
 * Stand-in for the maker's commons BGR image (not served here): the image the face engine
 * detects and tracks in, three bytes a pixel.
 */
public final class RawBGRImage extends RawImage {
    public RawBGRImage(int width, int height, byte[] bgr) {
        super(width, height, bgr);
    }
}
