package com.bribetra.dot.core

import android.content.Context

import com.google.gson.JsonObject

/**
 * A check DotSdk.initialize runs on the raw license JSON before it maps it to License.
 */
internal interface LicenseCheck {

    fun check(context: Context, license: JsonObject): Boolean

    fun errorMessage(): String
}

/**
 * The license is bound to one application: its contract names the application id that
 * DotSdk.getApplicationId reports for the running app.
 */
internal class ApplicationIdCheck : LicenseCheck {

    override fun check(context: Context, license: JsonObject): Boolean {
        val applicationId = license.getAsJsonObject("contract")?.get("applicationId") ?: return false
        return applicationId.isJsonPrimitive && applicationId.asString == DotSdk.getApplicationId(context)
    }

    override fun errorMessage(): String = "The license is not valid for this application."
}

internal class LicenseCheckRegistry(val checks: List<LicenseCheck>)
