/*
 * Per-initialization context holding the license, application id, a coroutine scope and a lazily
 * built telemetry sink. The sink is made on the first getTelemetry call through TelemetryFactory,
 * which calls back into createTelemetry. It is a no-op sink unless the license enables real-time
 * transaction reporting and names a customer. The HTTP client is also built lazily, only when a
 * real sink is made.
 */
package com.bribetra.dot.core

import com.google.gson.GsonBuilder
import com.bribetra.dot.core.license.License
import com.bribetra.dot.core.telemetry.CountlyTelemetry
import com.bribetra.dot.core.telemetry.DeviceInfo
import com.bribetra.dot.core.telemetry.NoOpTelemetryListener
import com.bribetra.dot.core.telemetry.TelemetryConstants
import com.bribetra.dot.core.telemetry.TelemetryHttpClient
import com.bribetra.dot.core.telemetry.TelemetrySink
import com.bribetra.dot.core.telemetry.TelemetryUploader

import kotlinx.coroutines.CoroutineScope

class DotSdkContext constructor(
    val license: License,
    val applicationId: String
) {
    /**
     * lazy with just an initializer is synchronized, so one client is built even under concurrent
     * first access.
     */
    private val httpClient by lazy(OkHttpClientFactory.instance)
    val scope: CoroutineScope = SdkCoroutineScope()
    private val telemetry = lazy(TelemetryFactory(this))

    fun getTelemetry(): TelemetrySink {
        return telemetry.value
    }

    private fun isRealTimeReportingEnabled(): Boolean {
        // Any missing link in this license chain counts as disabled.
        return license.contract?.dot?.mobile?.features?.realTimeTransactionReportingEnabled
            ?: false
    }

    private fun createTelemetry(): TelemetrySink {
        if (!isRealTimeReportingEnabled()) {
            return NoOpTelemetryListener()
        }

        val customer = license.contract?.customer

        if (customer == null) {
            Logger2.warn(TAG, "license.contract.customer is missing")
            return NoOpTelemetryListener()
        }

        val deviceInfo = DeviceInfo(
            deviceId = TelemetryConstants.keyBytes.decodeToString(),
            sessionId = customer,
            appVersion = TelemetryConstants.endpointBytes.decodeToString()
        )

        return CountlyTelemetry(
            uploader = TelemetryUploader(
                deviceInfo,
                GsonBuilder().create(),
                TelemetryHttpClient(client = httpClient)
            ),
            scope = scope
        )
    }

    companion object {
        private const val TAG = "i"

        /**
         * Lets TelemetryFactory reach the private createTelemetry.
         */
        internal fun telemetryOf(context: DotSdkContext): TelemetrySink {
            return context.createTelemetry()
        }
    }
}
