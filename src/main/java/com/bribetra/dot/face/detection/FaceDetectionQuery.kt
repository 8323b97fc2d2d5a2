package com.bribetra.dot.face.detection

import com.bribetra.dot.face.quality.FaceQualityQuery

/**
 * Query for a face detection.
 * @param faceQuality see [com.bribetra.dot.face.quality.FaceQualityQuery]
 * @param evaluatePassiveLiveness if `true`, the passive liveness is evaluated and result is available by [FaceDetector.Face.passiveLivenessFaceAttribute]
 * @param createFullFrontalImage if `true`, the full frontal image is created and result is available by [FaceDetector.Face.fullFrontalBgrRawImage]
 * @param createTemplate if `true`, the template is created and result is available by [FaceDetector.Face.template]
 */
data class FaceDetectionQuery(
   val faceQuality: FaceQualityQuery = FaceQualityQuery(),
   val evaluatePassiveLiveness: Boolean = false,
   val createFullFrontalImage: Boolean = false,
   val createTemplate: Boolean = false)
