/*
 * Defines the event record: a key, a count and an optional segmentation.
 */
package com.bribetra.dot.core.telemetry

internal interface CountlyService {

    data class Event(val key: String, val count: Int, val segmentation: Map<String, String>? = null)
}
