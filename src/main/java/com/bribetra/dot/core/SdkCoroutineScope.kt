/*
 * Scope with a SupervisorJob and no dispatcher: a failing child leaves its siblings running.
 */
package com.bribetra.dot.core

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class SdkCoroutineScope : CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job
}
