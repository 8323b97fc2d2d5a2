package com.bribetra.sam.ocr.connector.image;

import com.bribetra.sam.ocr.connector.dto.RawImage;

/**
 * Stand-in for the maker's OCR connector YUV converter (not served here): YUV 4:2:0 to BGRA
 * (full-range BT.601), turned upright and, when asked, mirrored left to right.
 */
public class RawImageFactory {
    public RawImage create(Yuv420Image image, ImageRotation rotation, boolean mirror) {
        int width = image.size.width;
        int height = image.size.height;
        byte[] y = image.planes.get(0);
        byte[] u = image.planes.get(1);
        byte[] v = image.planes.get(2);
        boolean quarterTurn = rotation == ImageRotation.CLOCKWISE_90 || rotation == ImageRotation.CLOCKWISE_270;
        int outWidth = quarterTurn ? height : width;
        int outHeight = quarterTurn ? width : height;
        byte[] bgra = new byte[outWidth * outHeight * 4];
        for (int outY = 0; outY < outHeight; outY++) {
            for (int outX = 0; outX < outWidth; outX++) {
                int dx = mirror ? outWidth - 1 - outX : outX;
                int sx;
                int sy;
                switch (rotation) {
                    case CLOCKWISE_90:
                        sx = outY;
                        sy = height - 1 - dx;
                        break;
                    case CLOCKWISE_180:
                        sx = width - 1 - dx;
                        sy = height - 1 - outY;
                        break;
                    case CLOCKWISE_270:
                        sx = width - 1 - outY;
                        sy = dx;
                        break;
                    default:
                        sx = dx;
                        sy = outY;
                        break;
                }
                int luma = y[sy * image.yRowStride + sx] & 0xFF;
                int chromaIndex = (sy / 2) * image.uvRowStride + (sx / 2) * image.uvPixelStride;
                int cb = (u[chromaIndex] & 0xFF) - 128;
                int cr = (v[chromaIndex] & 0xFF) - 128;
                int out = (outY * outWidth + outX) * 4;
                bgra[out] = clamp(luma + 1.772 * cb);
                bgra[out + 1] = clamp(luma - 0.344136 * cb - 0.714136 * cr);
                bgra[out + 2] = clamp(luma + 1.402 * cr);
                bgra[out + 3] = (byte) 0xFF;
            }
        }
        return RawImage.of(outWidth, outHeight, bgra);
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, Math.round(value)));
    }
}
