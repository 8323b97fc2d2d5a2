/*
 * Supplies the wall-clock time in milliseconds as a function object.
 */
package com.bribetra.dot.core.telemetry

internal object CurrentTimeMillisProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
