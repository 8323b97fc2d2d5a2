package com.bribetra.dot.face.detection

import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.similarity.Template
import com.bribetra.dot.image.BgrRawImage

/**
 * Face detector.
 */
interface FaceDetector {

   /**
    * A detected face.
    * @param confidence the confidence of a detection
    * @param position of a detected face in an original image, see [com.bribetra.dot.face.commons.autocapture.DetectionPosition]
    * @param faceAspects result of a geometry analysis of a face, see [com.bribetra.dot.face.quality.FaceAspects]
    * @param faceQuality result of calculation of an overall quality metric of a face, see [com.bribetra.dot.face.quality.FaceQuality]
    * @param passiveLivenessFaceAttribute result of an analysis of a passive liveness attribute of a face, see [com.bribetra.dot.face.quality.FaceAttribute], see also [FaceDetectionQuery.evaluatePassiveLiveness]
    * @param fullFrontalBgrRawImage full frontal image of a face, see also [FaceDetectionQuery.createFullFrontalImage]
    * @param template template of a face, see also [FaceDetectionQuery.createTemplate]
    */
   data class Face(
      val confidence: Double,
      val position: DetectionPosition,
      val faceAspects: FaceAspects,
      val faceQuality: FaceQuality,
      val passiveLivenessFaceAttribute: FaceAttribute? = null,
      val fullFrontalBgrRawImage: BgrRawImage? = null,
      val template: Template? = null
   )

   /**
    * Detect faces in a [FaceImage].
    * @param faceImage input [FaceImage] for the detection process.
    * @param limit the maximum number of detected faces.
    * @param query a [FaceDetectionQuery] that specifies which aspects to evaluate of detected faces in a given image.
    * @return the list of detected faces in the `faceImage`.
    */
   fun detect(faceImage: FaceImage, query: FaceDetectionQuery = FaceDetectionQuery(), limit: Int): List<Face>
}
