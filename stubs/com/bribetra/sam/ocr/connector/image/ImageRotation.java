package com.bribetra.sam.ocr.connector.image;

/**
 * Stand-in for the maker's OCR connector rotation (not served here): clockwise turns that make an
 * image upright.
 */
public enum ImageRotation {
    NO_ROTATION,
    CLOCKWISE_90,
    CLOCKWISE_180,
    CLOCKWISE_270
}
