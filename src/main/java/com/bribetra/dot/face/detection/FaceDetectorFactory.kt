package com.bribetra.dot.face.detection

import com.bribetra.dot.capture.LocalFaceDetector

import kotlin.jvm.JvmStatic

/**
 * A factory for a [FaceDetector].
 */
object FaceDetectorFactory {

   /**
    * Create an instance of [FaceDetector].
    * @return an instance of [FaceDetector].
    */
   @JvmStatic
   fun create(): FaceDetector {
      // Each call builds a new LocalFaceDetector, and no instance is shared.
      return LocalFaceDetector()
   }
}
