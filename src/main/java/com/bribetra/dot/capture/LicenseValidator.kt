/*
 * Rejects, via check and IllegalStateException, a License lacking features the requested face
 * modules need.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.license.License
import com.bribetra.dot.face.modules.DotFaceModule

internal class LicenseValidator(private val license: License) : ListCallback {
    override fun accept(modules: List<DotFaceModule>) {
        // Always required; a null anywhere in the chain fails, since only an exact true passes.
        check(license.contract?.dot?.mobile?.face?.enabled == true) {
            "Invalid license file for DOT Face library. To obtain a valid license file, please contact support@vendor.example."
        }

        // Feature checks apply only when such a module id is present, so an empty list needs just
        // the base face flag.
        if (modules.any { it.id == Module.VERIFICATION }) {
            check(license.contract?.dot?.mobile?.face?.features?.matching == true) {
                "Invalid license file for DotFaceVerificationModule. Remove this module or obtain a valid license file by contacting support@vendor.example."
            }
        }

        if (modules.any { it.id == Module.PASSIVE_LIVENESS }) {
            check(license.contract?.dot?.mobile?.face?.features?.passiveLiveness == true) {
                "Invalid license file for DotFacePassiveLivenessModule. Remove this module or obtain a valid license file by contacting support@vendor.example."
            }
        }
    }
}
