package com.bribetra.sam.ocr.connector.image;

import com.bribetra.sam.ocr.connector.dto.RawImage;
import com.bribetra.sam.ocr.connector.dto.Rectangle;

/**
 * Stand-in for the maker's OCR connector cropper (not served here): cuts a rectangle out of a raw
 * image and resizes it by a ratio (nearest pixel; 1.0 keeps its size).
 */
public class ImageCropper {
    public RawImage crop(RawImage image, Rectangle rectangle, double resizeRatio) {
        int pixelBytes = image.getBytes().length / (image.getWidth() * image.getHeight());
        int width = (int) Math.round(rectangle.getWidth() * resizeRatio);
        int height = (int) Math.round(rectangle.getHeight() * resizeRatio);
        byte[] cropped = new byte[width * height * pixelBytes];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sx = rectangle.getX() + (int) (x / resizeRatio);
                int sy = rectangle.getY() + (int) (y / resizeRatio);
                System.arraycopy(image.getBytes(), (sy * image.getWidth() + sx) * pixelBytes,
                    cropped, (y * width + x) * pixelBytes, pixelBytes);
            }
        }
        return RawImage.of(width, height, cropped);
    }
}
