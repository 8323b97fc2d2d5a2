package com.bribetra.dot.core.telemetry

/**
 * Equality compares all three identifiers.
 */
internal data class DeviceInfo(val deviceId: String, val sessionId: String, val appVersion: String)
