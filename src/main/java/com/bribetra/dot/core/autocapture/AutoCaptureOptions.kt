/*
 * Immutable pair of boolean options, both false by default.
 */
package com.bribetra.dot.core.autocapture

data class AutoCaptureOptions(
    val isRequested: Boolean = false,
    val isObjectPresenceRequired: Boolean = false
) {
    override fun toString(): String {
        return ""
    }
}
