/*
 * Copies the crop rectangle of a three-plane YUV 4:2:0 camera image into one NV21 byte array. The
 * full luma plane comes first, followed by the chroma samples interleaved with V before U. Row and
 * pixel strides are honored, so both padded rows and interleaved chroma buffers are handled. The
 * image's rotation and the crop size are passed through unchanged.
 */
package com.bribetra.dot.capture;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.bribetra.dot.image.ImageRotation;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.dot.image.Nv21Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageProxyToNv21Converter {
    public ImageProxyToNv21Converter() {
    }

    public final Nv21Image convert(ImageProxy yuv420Image) {

        final ImageSize size = new ImageSize(yuv420Image.getCropRect().width(), yuv420Image.getCropRect().height());

        final ImageRotation rotation = ImageRotation.of(yuv420Image.getImageInfo().getRotationDegrees());
        final Rect toCrop = yuv420Image.getCropRect();
        int format = yuv420Image.getFormat();
        int currentChannelWidth = toCrop.width();   // width of the cropped luma plane
        int currentChannelHeight = toCrop.height(); // height of the cropped luma plane

        final ImageProxy.PlaneProxy[] planes = yuv420Image.getPlanes();
        // The size comes from the format's bits per pixel, which is 12 for YUV_420_888. A 640x480
        // crop therefore needs 460800 bytes: 307200 for luma and 153600 for the 320x240 chroma
        // pairs.
        int outputSize = ((currentChannelWidth * currentChannelHeight) * ImageFormat.getBitsPerPixel(format)) / 8;
        byte[] output = new byte[outputSize];
        int bytesRead;


        // One scratch row, sized to the luma row stride, is reused for every strided copy.
        byte[] row = new byte[planes[0].getRowStride()];
        int outputStride = 1;
        int outputOffset = 0;

        for (int planeIndex = 0; planeIndex < planes.length; planeIndex++) {


            switch (planeIndex) {
                case 0:
                    outputStride = 1;
                    outputOffset = 0;
                    break;
                case 1:
                    outputStride = 2;
                    // In NV21 each U sample follows its V sample
                    outputOffset = currentChannelWidth * currentChannelHeight + 1;
                    break;
                case 2:
                    outputStride = 2;
                    // In NV21 the interleaved chroma block starts with V
                    outputOffset = currentChannelWidth * currentChannelHeight;
                    break;
                default:
                    break;
            }

            // Chroma planes are subsampled by two in both directions, so their size and crop
            // offsets are halved. For example, a crop at left 10, top 20 starts the chroma copy at
            // column 5, row 10.
            final int shift = (planeIndex == 0) ? 0 : 1;
            final int width = currentChannelWidth >> shift;
            final int height = currentChannelHeight >> shift;

            final ImageProxy.PlaneProxy plane = planes[planeIndex];

            final ByteBuffer buffer = plane.getBuffer();

            final int rowStride = plane.getRowStride();

            final int pixelStride = plane.getPixelStride();

// Position the buffer at the start of the region of interest:  rowsToSkip*stride + columnsToSkip * step
            final int rowsToSkipInPixels = toCrop.top >> shift;
            final int columnsToSkipInPixels = toCrop.left >> shift;
            final int bufferOffset = rowsToSkipInPixels * rowStride + columnsToSkipInPixels * pixelStride;
            ((Buffer) buffer).position(bufferOffset);


            // The last row of a plane may end without its padding, so the position is never moved
            // past it, because moving beyond the buffer limit would throw.
            for (int rowIndex = 0; rowIndex < height; ++rowIndex) {

                if (pixelStride == 1 && outputStride == 1) {
// Contiguous samples can be copied straight into the output
                    buffer.get(output, outputOffset, width);
                    outputOffset += width;
                    bytesRead = width;
                } else {
//grab only required pixels, ignore unnecessary padding
                    bytesRead = (pixelStride * (width - 1)) + 1;

                    // With a pixel stride of 2 and a width of 320, this reads 639 bytes, stopping
                    // on the last needed sample instead of reading the full stride.
                    buffer.get(row, 0, bytesRead);

                    for (int col = 0; col < width; ++col) {
                        // Writing every outputStride bytes places V and U samples in alternating
                        // slots of the chroma block.
                        output[outputOffset] = row[col * pixelStride];
                        outputOffset += outputStride;
                    }
                }
// Skip the row padding, except after the last row
                if (rowIndex < height - 1) {
                    ((Buffer) buffer).position(buffer.position() + rowStride - bytesRead);
                }


            }


        }

        final Nv21Image nv21Image = new Nv21Image(size, rotation, output);
        return nv21Image;

    }
}
