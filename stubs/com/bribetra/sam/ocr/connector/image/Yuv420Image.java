package com.bribetra.sam.ocr.connector.image;

import java.util.List;

/**
 * Stand-in for the maker's OCR connector YUV 4:2:0 image (not served here): the Y, U and V
 * planes with their strides, the U and V planes sharing theirs.
 */
public final class Yuv420Image {
    public final ImageSize size;
    public final List<byte[]> planes;
    public final int yRowStride;
    public final int uvRowStride;
    public final int uvPixelStride;

    private Yuv420Image(ImageSize size, List<byte[]> planes, int yRowStride, int uvRowStride, int uvPixelStride) {
        this.size = size;
        this.planes = planes;
        this.yRowStride = yRowStride;
        this.uvRowStride = uvRowStride;
        this.uvPixelStride = uvPixelStride;
    }

    public static Yuv420Image of(ImageSize size, List<byte[]> planes, int yRowStride, int uvRowStride, int uvPixelStride) {
        return new Yuv420Image(size, planes, yRowStride, uvRowStride, uvPixelStride);
    }
}
