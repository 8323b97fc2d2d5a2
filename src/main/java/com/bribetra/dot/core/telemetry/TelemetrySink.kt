package com.bribetra.dot.core.telemetry

interface TelemetrySink {

    /**
     * parameters defaults to an empty map, never null.
     */
    data class Event(val name: String, val parameters: Map<String, String> = mapOf())

    /**
     * Sends an event to the telemetry collector.
     *
     * @param event event to send.
     */
    fun send(event: Event)
}
