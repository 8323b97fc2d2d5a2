/*
 * Telemetry sink whose send method discards every event and does nothing else.
 */
package com.bribetra.dot.core.telemetry;

public final class NoOpTelemetryListener implements TelemetrySink {
    @Override
    public void send(Event event) {
    }
}
