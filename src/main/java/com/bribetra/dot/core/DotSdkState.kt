package com.bribetra.dot.core

import com.google.gson.Gson

/**
 * DotSdk's mutable state, guarded by DotSdk's lock on this object.
 */
internal class DotSdkState {
    var libraries: List<DotLibrary>? = null
    var dotSdkContext: DotSdkContext? = null
    val licenseCheckRegistry = LicenseCheckRegistry(listOf(ApplicationIdCheck()))
    val gson = Gson()
}
