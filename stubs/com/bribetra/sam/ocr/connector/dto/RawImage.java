package com.bribetra.sam.ocr.connector.dto;

/**
 * Stand-in for the maker's OCR connector raw image (not served here): BGRA pixels, four bytes
 * each, row after row.
 */
public final class RawImage {
    private final int width;
    private final int height;
    private final byte[] bytes;

    private RawImage(int width, int height, byte[] bytes) {
        this.width = width;
        this.height = height;
        this.bytes = bytes;
    }

    public static RawImage of(int width, int height, byte[] bytes) {
        return new RawImage(width, height, bytes);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
