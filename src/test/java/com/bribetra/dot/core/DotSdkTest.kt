package com.bribetra.dot.core

import android.content.Context
import com.bribetra.dot.core.license.LicenseFile
import com.bribetra.dot.core.telemetry.NoOpTelemetryListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DotSdkTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun configuration(contract: String, libraries: List<DotLibrary> = emptyList()) =
        DotSdkConfiguration(context, """{"contract":{"customer":"Pritedex"$contract}}""".toByteArray(), libraries)

    private fun forThisApp(libraries: List<DotLibrary> = emptyList()) =
        configuration(""","applicationId":"${context.packageName}"""", libraries)

    @After
    fun deinitialize() {
        if (DotSdk.isInitialized) {
            DotSdk.deinitialize()
        }
    }

    @Test
    fun initializeRefusesALicenseNotBoundToThisApplication() {
        for (contract in listOf(""","applicationId":"com.example.other"""", "")) {
            val error = assertThrows(IllegalArgumentException::class.java) { DotSdk.initialize(configuration(contract)) }
            assertEquals("The license is not valid for this application.", error.message)
        }
        assertFalse(DotSdk.isInitialized)
    }

    @Test
    fun initializeOnceThenDeinitialize() {
        DotSdk.initialize(forThisApp())

        assertTrue(DotSdk.isInitialized)
        assertEquals(context.packageName, DotSdk.dotSdkContext.applicationId)
        assertEquals("Pritedex", DotSdk.dotSdkContext.license.contract?.customer)
        // The license enables no real-time reporting, so telemetry stays off.
        assertTrue(DotSdk.dotSdkContext.getTelemetry() is NoOpTelemetryListener)
        // No library was configured, so none is active.
        assertThrows(IllegalStateException::class.java) { LibraryActivationCheck.requireActive(LibraryId.FACE) }
        val again = assertThrows(IllegalStateException::class.java) { DotSdk.initialize(forThisApp()) }
        assertEquals("DOT SDK is already initialized.", again.message)

        DotSdk.deinitialize()

        assertFalse(DotSdk.isInitialized)
        assertEquals("DOT SDK is not initialized.", assertThrows(IllegalStateException::class.java) { DotSdk.dotSdkContext }.message)
        assertEquals("DOT SDK is not initialized.", assertThrows(IllegalStateException::class.java) { DotSdk.deinitialize() }.message)
    }

    @Test
    fun aLibraryThatRefusesTheLicenseLeavesTheSdkUninitialized() {
        val refusing = object : DotLibrary {
            override val id = LibraryId.FACE
            override fun initialize(context: Context, licenseFile: LicenseFile) = throw IllegalStateException("refused")
            override fun deinitialize() = Unit
        }

        assertThrows(IllegalStateException::class.java) { DotSdk.initialize(forThisApp(listOf(refusing))) }

        assertFalse(DotSdk.isInitialized)
    }
}
