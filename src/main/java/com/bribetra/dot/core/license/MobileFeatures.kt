/*
 * Holds the optional real-time transaction reporting flag for mobile licenses, null by default.
 */
package com.bribetra.dot.core.license

data class MobileFeatures(
        val realTimeTransactionReportingEnabled: Boolean? = null
) {
    override fun toString(): String = ""
}
