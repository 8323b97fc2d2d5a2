/*
 * Holds a duration in milliseconds, or null when none was measured.
 */
package com.bribetra.dot.core.statistics

data class ElapsedTime(val durationMillis: Long?)
