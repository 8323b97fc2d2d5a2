package com.bribetra.dot.face.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.camera.core.ImageProxy

import com.bribetra.commons.img.RawImage
import com.bribetra.dot.capture.ImageProxyToNv21Converter
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.ConvertorYUV

import java.nio.IntBuffer

import kotlin.jvm.JvmStatic

/**
 * A factory for a [BgrRawImage].
 */
object BgrRawImageFactory {

   /**
    * Create an instance of [BgrRawImage] by a [ImageProxy]
    * @throws IllegalArgumentException if `yuv420Image` is `null`.
    * @param yuv420Image the image to be used as the source.
    * @return a [BgrRawImage] converted from [ImageProxy].
    */
   @JvmStatic
   fun create(yuv420Image: ImageProxy?): BgrRawImage {
      // The parameter is nullable, so a null image fails here with IllegalArgumentException, as
      // documented.
      requireNotNull(yuv420Image) { "'yuv420Image' must not be null" }

      // The NV21 result carries the frame rotation, which is passed to the conversion below.
      val nv21 = ImageProxyToNv21Converter().convert(yuv420Image)

      val bgrImage = ConvertorYUV.getInstance().toBgrNV21(
            nv21.bytes,
            nv21.size.width,
            nv21.size.height,
            nv21.rotation.degrees,
            false)

      return create(bgrImage)
   }

   /**
    * Create an instance of [BgrRawImage] by a [Bitmap]
    * @throws IllegalArgumentException if `bitmap` does not have [Bitmap.getConfig] set to [Bitmap.Config.ARGB_8888].
    * @param bitmap the image to be used as the source.
    * @return a [BgrRawImage] with data from [Bitmap] instance.
    */
   @JvmStatic
   fun create(bitmap: Bitmap): BgrRawImage {
      require(bitmap.config == Bitmap.Config.ARGB_8888) { "'bitmap.getConfig()' must be ARGB_8888" }

      // The buffer holds one Int per pixel, matching the four bytes per pixel of ARGB_8888.
      val argbPixels = IntBuffer.allocate(bitmap.width * bitmap.height)
      bitmap.copyPixelsToBuffer(argbPixels)
      // allocate() creates a heap buffer, so array() returns its backing array.
      val bufferArray = argbPixels.array()

      val rawImageBytes = createRawImageBytes(bufferArray)
      return BgrRawImage(ImageSize(bitmap.width, bitmap.height), rawImageBytes)
   }

   /**
    * Create an instance of [BgrRawImage] by a ByteArray (encoded image data)
    * @param bytes the image to be used as the source.
    * @return a [BgrRawImage] with data from ByteArray.
    */
   fun create(bytes: ByteArray): BgrRawImage {
      // The decoded bitmap goes through the same ARGB_8888 check as any other.
      val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
      return create(bitmap)
   }

   /**
    * Create an instance of [BgrRawImage] by a [RawImage]
    * @param rawImage the image to be used as the source.
    * @return a [BgrRawImage] with data from [RawImage] instance.
    */
   fun create(rawImage: RawImage): BgrRawImage {
      val imageSize = ImageSize(rawImage.width, rawImage.height)
      // The pixel data is passed through without conversion.
      return BgrRawImage(imageSize, rawImage.pixelData)
   }

   private fun createRawImageBytes(bitmapPixels: IntArray): ByteArray {
      // For example, a 2x2 bitmap gives 4 pixels and 12 bytes.
      val rawImageBytes = ByteArray(bitmapPixels.size * 3)

      for (i in bitmapPixels.indices) {
         val color = bitmapPixels[i]

         val base = i * 3
         // Three bytes per pixel, taken from bits 16-23, 8-15 and 0-7 of the pixel value
         rawImageBytes[base] = (color shr 16).toByte()
         // toByte() keeps only the low 8 bits, so the top byte of each pixel is dropped.
         rawImageBytes[base + 1] = (color shr 8).toByte()
         rawImageBytes[base + 2] = color.toByte()
      }

      return rawImageBytes
   }
}
