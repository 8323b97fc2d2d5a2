package com.bribetra.sam.ocr.connector.dto;

/**
 * Stand-in for the maker's OCR connector rectangle (not served here), in pixels.
 */
public final class Rectangle {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    private Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static Rectangle of(int width, int height) {
        return new Rectangle(0, 0, width, height);
    }

    public static Rectangle of(int x, int y, int width, int height) {
        return new Rectangle(x, y, width, height);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
