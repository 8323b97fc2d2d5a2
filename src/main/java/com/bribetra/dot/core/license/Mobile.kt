/*
 * Mobile capability sections (document, face, face lite, NFC and palm) plus extra features, all
 * optional and defaulting to null.
 */
package com.bribetra.dot.core.license

data class Mobile(
        val document: Document? = null,
        val face: Face? = null,
        val faceLite: FaceLite? = null,
        val nfc: Nfc? = null,
        val palm: Palm? = null,
        val features: MobileFeatures? = null
) {
    override fun toString(): String = ""
}
