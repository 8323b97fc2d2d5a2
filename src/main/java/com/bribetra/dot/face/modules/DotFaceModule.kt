package com.bribetra.dot.face.modules

import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.Module
import com.bribetra.dot.capture.ValueTriple

/**
 * Dependencies are check categories, each met by any one of its modules.
 */
interface DotFaceModule {
    val id: Module
    val name: String
    val features: List<ValueTriple>
    val dependencies: List<FaceCheckType>
}
