/*
 * Enum of two capture modes, AUTO_CAPTURE and WAIT_FOR_REQUEST, with no behaviour.
 */
package com.bribetra.dot.core.autocapture

enum class CaptureMode {
    AUTO_CAPTURE,
    WAIT_FOR_REQUEST
}
