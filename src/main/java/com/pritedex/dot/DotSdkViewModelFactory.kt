/*
 * Returns a new DotSdkViewModel whatever class is requested; the unchecked cast makes the caller
 * fail if it asked for another ViewModel type.
 */
package com.pritedex.dot

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the face screens' [DotSdkViewModel] for the application.
 */
class DotSdkViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DotSdkViewModel(application) as T
}
