/*
 * Module that DotSdk initializes with the parsed license, deinitializes, and checks by id.
 */
package com.bribetra.dot.core

import android.content.Context

import com.bribetra.dot.core.license.LicenseFile

interface DotLibrary {

    val id: LibraryId

    fun initialize(context: Context, licenseFile: LicenseFile)

    fun deinitialize()
}
