/*
 * Immutable holder for an optional auto-capture detection, an optional simple-capture result and a
 * set of flags that defaults to empty.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult
import kotlin.collections.emptySet

data class CaptureSnapshot3(
    val detection: FaceAutoCaptureDetection? = null,
    val simpleResult: FaceSimpleCaptureResult? = null,
    val flags: Set<Any> = emptySet()
) {
    override fun toString(): String = ""
}
