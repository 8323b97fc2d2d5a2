/*
 * A singleton factory that builds a CaptureSession2 by wrapping a CameraDataCollector. The
 * collector is given the token, the analysis size, the detection rectangle, a PreviewPlaceholder
 * and tamper evidence created anew on each call.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.tampering.TamperEvidenceFactory

/**
 * Implementation factory
 */
object CaptureSessionFactory {
    private const val FRAME_TIMEOUT_MS: Int = 1200

    fun createSession(
        sessionToken: String?,
        camera: AnalysisSize,
        detectionNormalizedRectangle: RectangleDouble
    ): CaptureSession2 {
        return CaptureSession(
            CameraDataCollector(
                sessionToken,
                camera,
                detectionNormalizedRectangle,
                PreviewPlaceholder(),
                TamperEvidenceFactory.createTamperEvidence()
            )
        )
    }
}
