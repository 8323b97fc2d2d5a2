package com.bribetra.dot.face.similarity

import com.bribetra.dot.capture.Version

/**
 * Data structure representing face template extracted from facial image.
 *
 * @property bytes The face template byte array.
 * @property version The version of this template.
 */
data class Template(
    val bytes: ByteArray,
    val version: Version
) {

    // Compares the template bytes by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check also rejects null, since other?.javaClass is then null and never equals this
        // class.
        if (javaClass != other?.javaClass) return false

        other as Template

        if (!bytes.contentEquals(other.bytes)) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the content hash of bytes to stay consistent with equals, so equal templates in
        // distinct arrays hash alike.
        var result = bytes.contentHashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
