/*
 * Suspending coroutine block that passes b to a.a.a and returns Unit.
 */
package com.bribetra.dot.ca

import kotlinx.coroutines.CoroutineScope

class d0(
    @JvmField val a: e0,
    @JvmField val b: v0.b
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        a.a.a(b)
    }
}
