/*
 * Pairs raw license bytes with a License value, and compares and hashes the array by its contents,
 * not by which array it is.
 */
package com.bribetra.dot.core.license

data class LicenseFile(
        val bytes: ByteArray,
        val license: License
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LicenseFile

        // contentEquals is needed because == on a ByteArray compares references only.
        if (!bytes.contentEquals(other.bytes)) return false
        if (license != other.license) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + license.hashCode()
        return result
    }

    override fun toString(): String = ""
}
