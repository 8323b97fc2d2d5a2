/*
 * Builds DotSdkViewModel through its factory, as the app's screens do, and starts SDK
 * initialisation with the licence bundled in the app. It expects a state that is not initialised
 * and carries the licence error. That error clears once notifyErrorMessageShown is called.
 */
package com.pritedex.dot

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DotSdkViewModelTest {

    @Test
    fun theLicenceTheAppShipsIsRefusedAndTheErrorShownOnce() = runBlocking {
        // As IdScanActivityBlink gets it; the capture fragment reads the state the same way.
        val model = ViewModelProvider(ViewModelStore(), DotSdkViewModelFactory(RuntimeEnvironment.getApplication()))
            .get(DotSdkViewModel::class.java)

        model.initializeDotSdkIfNeeded()
        // Initialisation finishes asynchronously, so the test collects states until the first one
        // with an error. withTimeout fails the test if none comes within 10 s.
        val refused = withTimeout(10000) { model.state.first { it.errorMessage != null } }

        assertFalse(refused.isInitialized)
        assertEquals("The license is not valid for this application.", refused.errorMessage)
        model.notifyErrorMessageShown()
        // After the message is marked as shown, the current state carries no error, so a screen
        // reading it would not show it again.
        assertNull(model.state.value.errorMessage)
    }
}
