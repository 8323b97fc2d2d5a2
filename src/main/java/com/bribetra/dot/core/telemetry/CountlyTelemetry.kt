/*
 * Sends each telemetry event as a single-count upload, in a coroutine launched on the given scope.
 */
package com.bribetra.dot.core.telemetry

import com.bribetra.dot.core.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

internal class CountlyTelemetry(private val uploader: TelemetryUploader, private val scope: CoroutineScope) :
    TelemetrySink {

    override fun send(event: TelemetrySink.Event) {
        // Empty parameters become a null segmentation.
        val countlyEvent = CountlyService.Event(event.name, 1, event.parameters.ifEmpty { null })
        scope.launch {
            // Only IOException is caught and logged here, and send returns without waiting for the
            // upload.
            try {
                uploader.uploadEvents(listOf(countlyEvent))
            } catch (e: IOException) {
                Logger2.error(TAG, "Sending telemetry event failed.", e)
            }
        }
    }

    private companion object {
        val TAG = CountlyTelemetry::class.simpleName
    }
}
