/*
 * Holds an optional enabled flag that is null when not set.
 */
package com.bribetra.dot.core.license

data class Palm(val enabled: Boolean? = null)
