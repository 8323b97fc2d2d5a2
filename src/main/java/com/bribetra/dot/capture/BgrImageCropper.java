/*
 * Crops a BGR raw image to a region given in relative coordinates, scaled by the image width and
 * height. The input image is returned unchanged when the region crops nothing or when the cropped
 * image cannot be created.
 */
package com.bribetra.dot.capture;

import android.graphics.Bitmap;

import com.bribetra.dot.core.geometry.RectangleDouble;
import com.bribetra.dot.core.geometry.RectangleExtensionsKt;
import com.bribetra.dot.face.image.BgrRawImageFactory;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.image.BitmapFactory;

public final class BgrImageCropper {
    public static BgrRawImage crop(BgrRawImage requestedImage, RectangleDouble cropRegion) {
        // A region that does not crop anything is treated as no region.
        if (!RectangleExtensionsKt.isCropped(cropRegion)) {
            cropRegion = null;
        }

        if (cropRegion != null) {
            // Converts to a Bitmap so the platform createBitmap can cut out the sub-rectangle.
            Bitmap image = BitmapFactory.create(requestedImage);

            double area = image.getWidth();
            // Region edges are fractions of the image size; for example, left 0.25 on a 640-wide
            // image gives offsetX rint(160.0) = 160.
            int offsetX = (int) Math.rint(cropRegion.getLeft() * area);
            area = image.getHeight();
            int offsetY = (int) Math.rint(cropRegion.getTop() * area);
            area = image.getWidth();
            // Width is clamped so that offsetX plus width never passes the right edge: left 0.25
            // and width 0.8 on 640 gives min(512, 480) = 480. Height is clamped the same way
            // below.
            int width = Math.min((int) Math.rint(cropRegion.calculateWidth() * area), image.getWidth() - offsetX);
            area = image.getHeight();
            int height = Math.min((int) Math.rint(cropRegion.calculateHeight() * area), image.getHeight() - offsetY);

            BgrRawImage croppedImage = BgrRawImageFactory.create(Bitmap.createBitmap(image, offsetX, offsetY, width, height));

            // Falls back to the whole image when the cropped one cannot be created.
            if (croppedImage != null) {
                requestedImage = croppedImage;
            }
        }

        return requestedImage;
    }
}
