/*
 * Pairs a FaceAttributeId with a ValueRange, and equality and hashing use both.
 */
package com.bribetra.dot.capture

import com.bribetra.iface.enums.FaceAttributeId

data class FaceAttributeKey(@JvmField val attributeId: FaceAttributeId, @JvmField val detail: ValueRange) {
    override fun toString(): String = ""
}
