/*
 * Holds the SDK's single global state and guards setup, teardown and reads with one lock on it.
 * initialize parses the license JSON, runs every registered license check, maps the JSON to a
 * License, initializes each library, and then stores a DotSdkContext and the library list.
 * deinitialize undoes this and cancels the context's coroutine scope. The stored library list
 * doubles as the initialized flag read by isInitialized and isLibraryActive.
 */
package com.bribetra.dot.core

import android.content.Context

import com.google.gson.JsonParser
import com.bribetra.dot.core.license.License
import com.bribetra.dot.core.license.LicenseFile

import kotlinx.coroutines.cancel

object DotSdk {

    @JvmStatic
    val versionName: String = "8.6.1"

    private val instance = DotSdkState()

    fun initialize(configuration: DotSdkConfiguration) {
        synchronized(instance) {
            // A non-null list means an earlier initialize finished, so a second call without
            // deinitialize throws.
            if (instance.libraries != null) {
                throw IllegalStateException("DOT SDK is already initialized.")
            }

            // The bytes are read as UTF-8 and must hold a JSON object, because asJsonObject is
            // applied below.
            val licenseJson = JsonParser.parseString(configuration.licenseBytes.decodeToString())

            val licenseChecks = instance.licenseCheckRegistry.checks

            // A failing check throws IllegalArgumentException with its message before any library
            // is touched.
            licenseChecks.forEach { licenseCheck ->
                require(licenseCheck.check(configuration.context, licenseJson.asJsonObject)) {
                    licenseCheck.errorMessage()
                }
            }

            val license = instance.gson.fromJson(licenseJson, License::class.java)

            val licenseFile = LicenseFile(configuration.licenseBytes, license)

            // State is stored only after every library succeeds, so a throw here leaves
            // isInitialized false.
            configuration.libraries.forEach {
                it.initialize(configuration.context, licenseFile)
            }

            instance.dotSdkContext = DotSdkContext(licenseFile.license, getApplicationId(configuration.context))
            instance.libraries = configuration.libraries
        }
    }

    fun deinitialize() {
        synchronized(instance) {

            if (instance.libraries == null) {
                throw IllegalStateException("DOT SDK is not initialized.")
            }

            instance.libraries?.forEach {
                it.deinitialize()
            }

            instance.libraries = null
            // Cancels every coroutine started in this context's scope; a later initialize creates
            // a new context and scope.
            instance.dotSdkContext!!.scope.cancel()
            instance.dotSdkContext = null
        }
    }

    val isInitialized: Boolean
        get() {
            synchronized(instance) {
                return instance.libraries != null
            }
        }

    val dotSdkContext: DotSdkContext
        get() = synchronized(instance) {
            instance.dotSdkContext ?: throw IllegalStateException("DOT SDK is not initialized.")
        }

    internal fun isLibraryActive(libraryId: LibraryId): Boolean {
        synchronized(instance) {
            return if (instance.libraries.isNullOrEmpty()) {
                false
            } else {
                instance.libraries!!.any { it.id == libraryId }
            }
        }
    }

    fun getApplicationId(context: Context): String {
        return context.packageName
    }
}
