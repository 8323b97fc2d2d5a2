/*
 * Builds a capture session when invoked, from the default quality criteria plus an
 * ExpressionNeutralCondition made from the state's score, the state's config and a new query.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.detection.FaceDetectionQuery

class DetectionPipelineLambda(private val params: SmileLivenessProcessor) : () -> Any? {
    override operator fun invoke(): Any? {
        return CaptureSessionFactory.create(QualityCriteriaFactory.createDefaultCriteria().plus(ExpressionNeutralCondition(this.params.state.score)), this.params.state.config, FaceDetectionQuery(), this.params.faceResultBuilder, this.params.captureSession)
    }
}
