/*
 * Suspending coroutine block that returns the result of calling a.a.a().
 */
package com.bribetra.dot.ca

import kotlinx.coroutines.CoroutineScope

class c0(
    @JvmField val a: e0
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return a.a.a()
    }

}
