package com.bribetra.sam.ocr.connector.image;

/**
 * Stand-in for the maker's OCR connector image size (not served here).
 */
public final class ImageSize {
    public final int width;
    public final int height;

    private ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageSize of(int width, int height) {
        return new ImageSize(width, height);
    }
}
