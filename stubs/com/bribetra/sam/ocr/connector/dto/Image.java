package com.bribetra.sam.ocr.connector.dto;

/**
 * Stand-in for the maker's OCR connector image (not served here): encoded camera bytes of one
 * format.
 */
public final class Image {
    private final int width;
    private final int height;
    private final Format format;
    private final byte[] bytes;

    private Image(int width, int height, Format format, byte[] bytes) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.bytes = bytes;
    }

    public static Image of(int width, int height, Format format, byte[] bytes) {
        return new Image(width, height, format, bytes);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Format getFormat() {
        return format;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public enum Format {
        NV21
    }
}
