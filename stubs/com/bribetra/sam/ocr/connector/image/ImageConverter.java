package com.bribetra.sam.ocr.connector.image;

import com.bribetra.sam.ocr.connector.dto.Image;
import com.bribetra.sam.ocr.connector.dto.RawImage;

import java.util.Arrays;

/**
 * Stand-in for the maker's OCR connector image converter (not served here): an NV21 image to
 * BGRA, through the YUV converter (NV21 is YUV 4:2:0 with V and U interleaved after Y; the Y plane
 * is read in place, from the start of the buffer).
 */
public class ImageConverter {
    public RawImage convertToRawImage(Image image, ImageRotation rotation, boolean mirror) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] bytes = image.getBytes();
        byte[] v = Arrays.copyOfRange(bytes, width * height, bytes.length);
        byte[] u = Arrays.copyOfRange(bytes, width * height + 1, bytes.length);
        Yuv420Image yuv = Yuv420Image.of(ImageSize.of(width, height), Arrays.asList(bytes, u, v), width, width, 2);
        return new RawImageFactory().create(yuv, rotation, mirror);
    }
}
