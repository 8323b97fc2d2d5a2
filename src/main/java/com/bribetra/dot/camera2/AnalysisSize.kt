/*
 * Immutable value that pairs an image resolution with a rotation in degrees. Both are held in the
 * private fields a and b. The size and rotation properties and the methods c() and d() all read
 * those two fields. equals compares both fields, and a() builds a copy in which each argument
 * defaults to the current value.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.image.ImageSize

/**
 * Analysis resolution and rotation.
 */
class AnalysisSize(
    resolution: ImageSize,
    rotationDegrees: Int
) {
    private val a = resolution
    private val b = rotationDegrees

    val size: ImageSize get() = a

    val rotation: Int get() = b

    /**
     * c() and d() return the same values as size and rotation.
     */
    fun c(): ImageSize = a

    fun d(): Int = b

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AnalysisSize) {
            return false
        }
        if (a != other.a) {
            return false
        }
        return b == other.b
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the multiplier 31; for example, a resolution hash of 10 and
        // a rotation of 90 give 10 * 31 + 90 = 400.
        return a.hashCode() * 31 + b.hashCode()
    }

    override fun toString(): String {
        return ""
    }

    fun a(resolution: ImageSize = a, rotationDegrees: Int = b): AnalysisSize {
        return AnalysisSize(resolution, rotationDegrees)
    }
}
