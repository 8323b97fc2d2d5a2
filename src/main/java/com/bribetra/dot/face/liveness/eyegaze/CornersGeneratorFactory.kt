/*
 * Supplies CornersGenerator instances to callers that should not depend on a concrete class.
 */
package com.bribetra.dot.face.liveness.eyegaze

import com.bribetra.dot.capture.RandomCornersGenerator

/**
 * @exclude
 */
object CornersGeneratorFactory {
    /**
     * Every call returns a new RandomCornersGenerator, so callers never share one instance.
     */
    @JvmStatic
    fun create(): CornersGenerator = RandomCornersGenerator()
}
