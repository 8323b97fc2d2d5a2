package com.bribetra.dot.face.image

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.capture.FaceSizeValidatorFactory
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize

import kotlin.math.roundToInt

/**
 * Defines essential information about a face such as face size.
 *
 * @property bgrRawImage image in which a face will be detected.
 * @property faceSizeRatioInterval minimum and maximum relative size of a face.
 * Size range of a face is relative to minimum of the image width and height.
 * For example: faceSizeRatioInterval = IntervalDouble(0.5, 1.0) means: the minimum size of a face is half of the shorter side of the image.
 */
data class FaceImage(
   val bgrRawImage: BgrRawImage,
   val faceSizeRatioInterval: IntervalDouble
) {
   /**
    * The ratios are bounds-checked before they are turned into pixels.
    */
   init {
      require(faceSizeRatioInterval.min >= 0.0) { "'faceSizeRatioInterval.min' must not be < 0.0" }
      require(faceSizeRatioInterval.max <= 1.0) { "'faceSizeRatioInterval.max' must not be > 1.0" }

      validateMinFaceSizeSafely(bgrRawImage.size, faceSizeRatioInterval)
   }

   private fun validateMinFaceSize(imageSize: ImageSize, faceSizeRatioInterval: IntervalDouble) {
      // For example, a 640x480 image with a minimum ratio of 0.25 gives 0.25 * 480 = 120 pixels.
      val shorterSide = imageSize.resolveShorterSide()
      val faceSizeRatioIntervalInPixels = IntervalFloat(
         (faceSizeRatioInterval.min * shorterSide).toFloat(),
         (faceSizeRatioInterval.max * shorterSide).toFloat()
      )
      // Only the rounded minimum size is validated against the image.
      FaceSizeValidatorFactory.create().validate(faceSizeRatioIntervalInPixels.min.roundToInt(), imageSize)
   }

   private fun validateMinFaceSizeSafely(imageSize: ImageSize, faceSizeRatioInterval: IntervalDouble) {
      try {
         validateMinFaceSize(imageSize, faceSizeRatioInterval)
      } catch (ex: IllegalArgumentException){
         // The validator's exception is kept as the cause, so its message stays available.
         throw IllegalArgumentException("'minFaceSizeRatio' is too low.", ex)
      }
   }
}
