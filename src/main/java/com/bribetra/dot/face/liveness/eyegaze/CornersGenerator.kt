/*
 * Declares one operation that returns a list of Corner values for a requested count.
 */
package com.bribetra.dot.face.liveness.eyegaze

/**
 * @exclude
 */
interface CornersGenerator {
    fun generate(count: Int): List<Corner>
}
