package com.bribetra.dot.capture

import com.bribetra.iface.enums.FaceAttributeId

/**
 * Equality and hashing cover both attributeId and detail.
 */
data class FaceAttributeKey(val attributeId: FaceAttributeId, val detail: AttributeDetail) {
    override fun toString(): String = ""
}
