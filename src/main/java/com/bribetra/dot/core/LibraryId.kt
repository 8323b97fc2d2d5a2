/*
 * Library ids that DotSdk matches when checking whether a library is active.
 */
package com.bribetra.dot.core

enum class LibraryId {
    DOCUMENT,
    FACE,
    FACE_LITE,
    NFC,
    PALM
}
