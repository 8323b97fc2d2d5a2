package com.bribetra.dot.ca

import com.bribetra.dot.image.ImageSize

/**
 * Analysis resolution and rotation.
 */
class d(
    resolution: ImageSize,
    rotationDegrees: Int
) {
    private val a = resolution
    private val b = rotationDegrees

    fun a(): ImageSize = a

    fun b(): Int = b

    /**
     * c() and d() return the same values as a() and b().
     */
    fun c(): ImageSize = a

    fun d(): Int = b

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is d) {
            return false
        }
        if (a != other.a) {
            return false
        }
        return b == other.b
    }

    /**
     * Uses the same two fields as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        return a.hashCode() * 31 + b.hashCode()
    }

    override fun toString(): String {
        return ""
    }

    /**
     * Copy: an argument left out keeps this instance's value.
     */
    fun a(resolution: ImageSize = a, rotationDegrees: Int = b): d {
        return com.bribetra.dot.ca.d(resolution, rotationDegrees)
    }
}
