package com.bribetra.commons.img;

/**
 * Stand-in for the maker's commons raw image (not served here): pixels row after row; the face
 * engine hands out BGR ones, three bytes each.
 */
public class RawImage {
    public final int width;
    public final int height;
    public final byte[] pixelData;

    public RawImage(int width, int height, byte[] pixelData) {
        this.width = width;
        this.height = height;
        this.pixelData = pixelData;
    }
}
