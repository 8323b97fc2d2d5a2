package com.bribetra.dot.face

import com.bribetra.dot.face.modules.DotFaceModule

/**
 * DotFaceLibrary configuration parameters.
 *
 * @param modules Selected [DotFaceModule]s.
 * @param faceDetectionConfidenceThreshold Face detection confidence threshold.
 */
data class DotFaceLibraryConfiguration @JvmOverloads constructor(
        val modules: List<DotFaceModule>,
        val faceDetectionConfidenceThreshold: Double = 0.06
)
