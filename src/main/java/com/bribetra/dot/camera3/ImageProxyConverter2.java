package com.bribetra.dot.camera3;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import com.bribetra.dot.image.ImageRotation;
import com.bribetra.dot.image.ImageSize;
import com.bribetra.dot.image.Nv21Image;

import java.nio.ByteBuffer;

/**
 * Converts a YUV_420_888 {@link ImageProxy} to an {@link Nv21Image}.
 */
public class ImageProxyConverter2 implements ImageProxyToNv21Converter {

  /**
   * Copies the crop rect of a YUV_420_888 {@link ImageProxy} into an NV21 byte array
   * (Y plane followed by interleaved V and U samples).
   *
   * @param image YUV_420_888 {@link ImageProxy} to be converted
   * @return byte array in NV21 format
   */
  private byte[] toNv21Bytes(final ImageProxy image) {

    Rect crop = image.getCropRect();
    int format = image.getFormat();
    int width = crop.width();
    int height = crop.height();
    ImageProxy.PlaneProxy[] planes = image.getPlanes();
    // YUV_420_888 is 12 bits per pixel. A 640x480 crop gives 460800 bytes: 307200 Y bytes, then
    // 153600 interleaved VU bytes.
    byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
    // Scratch buffer reused for every strided row, sized from the Y plane's row stride.
    byte[] rowData = new byte[planes[0].getRowStride()];

    int channelOffset = 0;
    int outputStride = 1;
    for (int i = 0; i < planes.length; i++) {
      switch (i) {
        case 0:
          channelOffset = 0;
          outputStride = 1;
          break;
        case 1:
          // U lands on odd bytes after the Y block (307201, 307203, …) and V on even ones (307200,
          // 307202, …), giving NV21's VU order.
          channelOffset = width * height + 1;
          outputStride = 2;
          break;
        case 2:
          channelOffset = width * height;
          outputStride = 2;
          break;
        default:
          break;
      }

      ByteBuffer shallowBuffer = planes[i].getBuffer();

      int rowStride = planes[i].getRowStride();
      int pixelStride = planes[i].getPixelStride();

      // Chroma planes are subsampled by two in both directions
      int bufferHeight = height >> (i == 0 ? 0 : 1);
      int bufferWidth = width >> (i == 0 ? 0 : 1);

      int top = crop.top >> (i == 0 ? 0 : 1);
      // Halving rounds odd crop offsets down for the chroma planes.
      int left = crop.left >> (i == 0 ? 0 : 1);

      shallowBuffer.position(rowStride * top + left * pixelStride);

      for (int row = 0; row < bufferHeight; row++) {

        // Number of bytes read from the buffer for this row
        final int length;
        if (pixelStride == 1 && outputStride == 1) {
          length = bufferWidth;
          // Packed samples go straight into the output
          shallowBuffer.get(data, channelOffset, length);
          channelOffset += length;
        } else {
          // With pixelStride 2 and 320 samples, this reads 639 bytes and stops at the last sample
          // rather than a full stride.
          length = (bufferWidth - 1) * pixelStride + 1;
          // Read the row, then pick every pixelStride-th byte into the output at outputStride steps
          shallowBuffer.get(rowData, 0, length);

          for (int col = 0; col < bufferWidth; col++) {
            data[channelOffset] = rowData[col * pixelStride];
            channelOffset += outputStride;
          }
        }
        // Skip to the start of the next row; the last row may lack its padding, so it is not skipped
        if (row < bufferHeight - 1) {
          shallowBuffer.position(shallowBuffer.position() + rowStride - length);
        }
      }
    }

    return data;
  }

  @Override
  public Nv21Image convert(final ImageProxy imageProxy) {

    Rect crop = imageProxy.getCropRect();
    ImageSize size = new ImageSize(crop.width(), crop.height());
    ImageRotation rotation = ImageRotation.of(imageProxy.getImageInfo().getRotationDegrees());
    // Rotation travels only as metadata, because the copied pixels are left unrotated.
    byte[] data = toNv21Bytes(imageProxy);

    return new Nv21Image(size, rotation, data);
  }
}
