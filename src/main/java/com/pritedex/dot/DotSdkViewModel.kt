package com.pritedex.dot

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.bribetra.dot.core.DotSdk
import com.pritedex.security.R
import com.pritedex.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Initialises the face SDK for the face screens, unless it already is, with the licence file the
 * app ships (raw/iengine) and the face modules the app uses (Utils.keyValidations), off the main
 * thread. [state] tells whether the SDK is ready, and the error to show once when it is not.
 */
class DotSdkViewModel(private val app: Application) : AndroidViewModel(app) {

    data class State(val isInitialized: Boolean = DotSdk.isInitialized, val errorMessage: String? = null)

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    fun initializeDotSdkIfNeeded() {
        viewModelScope.launch(Dispatchers.IO) {
            val error = try {
                Utils.keyValidations(app, app.resources.openRawResource(R.raw.iengine).use { it.readBytes() })
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            // Another screen's model may have initialised the SDK meanwhile: then there is no error.
            val initialized = DotSdk.isInitialized
            mutableState.update { State(initialized, if (initialized) null else error) }
        }
    }

    fun notifyErrorMessageShown() {
        mutableState.update { it.copy(errorMessage = null) }
    }
}
