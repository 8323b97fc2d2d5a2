/*
 * Checks DotSdk's lifecycle under Robolectric. A licence naming another application id, or naming
 * none, is refused before any state is set. A passed initialisation can happen only once, and
 * deinitialize undoes it. No licence passes the real check here, so the companion's
 * initializedState writes the passed state straight into DotSdk by reflection, and other test
 * classes reuse it.
 */
package com.bribetra.dot.core

import android.content.Context
import com.bribetra.dot.core.license.Contract
import com.bribetra.dot.core.license.License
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

    /**
     * The contract fragment is spliced in after the customer entry, so an empty string gives a
     * contract that holds a customer only.
     */
    private fun configuration(contract: String) =
        DotSdkConfiguration(context, """{"contract":{"customer":"Pritedex"$contract}}""".toByteArray(), emptyList())

    @After
    fun deinitialize() {
        // The guard is needed because deinitialize throws when nothing is initialised, as the last
        // assertion below shows.
        if (DotSdk.isInitialized) {
            DotSdk.deinitialize()
        }
    }

    @Test
    fun initializeRefusesALicenseNotBoundToThisApplication() {
        // Both a wrong binding and a missing one must give the same message.
        for (contract in listOf(""","applicationId":"com.example.other"""", "")) {
            val error = assertThrows(IllegalArgumentException::class.java) { DotSdk.initialize(configuration(contract)) }
            assertEquals("The license is not valid for this application.", error.message)
        }
        // This is checked after both refusals, so neither may leave the SDK partly initialised.
        assertFalse(DotSdk.isInitialized)
    }

    @Test
    fun initializeOnlyOnceThenDeinitialize() {
        initializedState(context)

        assertTrue(DotSdk.isInitialized)
        // The license enables no real-time reporting, so telemetry stays off.
        assertTrue(DotSdk.dotSdkContext.getTelemetry() is NoOpTelemetryListener)
        // No library was configured, so none is active.
        assertThrows(IllegalStateException::class.java) { LibraryActivationCheck.requireActive(LibraryId.FACE) }
        // The state check runs before the licence check: this configuration is refused on its own,
        // yet the message here is the already-initialized one.
        val again = assertThrows(IllegalStateException::class.java) { DotSdk.initialize(configuration("")) }
        assertEquals("DOT SDK is already initialized.", again.message)

        DotSdk.deinitialize()

        assertFalse(DotSdk.isInitialized)
        // After deinitialize, every accessor fails the same way, so callers must check
        // isInitialized first.
        assertEquals("DOT SDK is not initialized.", assertThrows(IllegalStateException::class.java) { DotSdk.dotSdkContext }.message)
        assertEquals("DOT SDK is not initialized.", assertThrows(IllegalStateException::class.java) { DotSdk.deinitialize() }.message)
    }

    companion object {
        /**
         * The state a passed initialisation leaves, built by the test itself: no licence passes
         * here. The licence object is the test's own; telemetry stays off unless it enables it.
         */
        fun initializedState(context: Context, license: License = License(Contract(customer = "Pritedex"))) {
            // The private field instance must keep this name and the type DotSdkState, or every
            // test built on this helper fails.
            val state = DotSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(DotSdk) as DotSdkState
            state.dotSdkContext = DotSdkContext(license, context.packageName)
            state.libraries = emptyList()
        }
    }
}
