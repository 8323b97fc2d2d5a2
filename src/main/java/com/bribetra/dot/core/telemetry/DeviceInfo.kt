/*
 * Holds the device, session and app version identifiers as plain Java fields.
 */
package com.bribetra.dot.core.telemetry

internal data class DeviceInfo(@JvmField val deviceId: String, @JvmField val sessionId: String, @JvmField val appVersion: String)
