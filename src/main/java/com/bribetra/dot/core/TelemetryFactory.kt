/*
 * Lazy initializer that builds its DotSdkContext's telemetry sink through telemetryOf on the first
 * getTelemetry call.
 */
package com.bribetra.dot.core

import com.bribetra.dot.core.telemetry.TelemetrySink

internal class TelemetryFactory(private val context: DotSdkContext) : () -> TelemetrySink {
    override fun invoke(): TelemetrySink {
        return DotSdkContext.telemetryOf(context)
    }
}
