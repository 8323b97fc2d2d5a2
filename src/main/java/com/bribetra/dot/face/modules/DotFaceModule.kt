package com.bribetra.dot.face.modules

import com.bribetra.dot.capture.Module

/**
 * Dependencies are plain strings, unlike id, which is a Module.
 */
interface DotFaceModule {
    val id: Module
    val name: String
    val features: List<FaceFeature>
    val dependencies: List<String>
}
