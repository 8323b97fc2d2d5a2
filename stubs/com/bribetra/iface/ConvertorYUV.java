package com.bribetra.iface;

import com.bribetra.commons.img.RawImage;
import com.bribetra.sam.ocr.connector.dto.Image;
import com.bribetra.sam.ocr.connector.image.ImageConverter;
import com.bribetra.sam.ocr.connector.image.ImageRotation;

/**
 * Stand-in for the maker's native face engine's YUV converter (not served here): an NV21 frame to
 * upright BGR, through the OCR connector's converter (which gives BGRA).
 */
public final class ConvertorYUV {
    private static final ConvertorYUV INSTANCE = new ConvertorYUV();

    public static ConvertorYUV getInstance() {
        return INSTANCE;
    }

    public RawImage toBgrNV21(byte[] nv21, int width, int height, int rotationDegrees, boolean mirror) {
        ImageRotation rotation = ImageRotation.values()[(rotationDegrees / 90) % 4];
        com.bribetra.sam.ocr.connector.dto.RawImage bgra = new ImageConverter()
                .convertToRawImage(Image.of(width, height, Image.Format.NV21, nv21), rotation, mirror);
        byte[] bgr = new byte[bgra.getWidth() * bgra.getHeight() * 3];
        for (int i = 0, j = 0; j < bgr.length; i += 4, j += 3) {
            System.arraycopy(bgra.getBytes(), i, bgr, j, 3);
        }
        return new RawImage(bgra.getWidth(), bgra.getHeight(), bgr);
    }
}
