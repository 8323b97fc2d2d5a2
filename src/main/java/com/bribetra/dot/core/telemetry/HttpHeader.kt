/*
 * A name and value pair of one HTTP header, compared as a data class.
 */
package com.bribetra.dot.core.telemetry

internal data class HttpHeader(val name: String, val value: String)
