/*
 * Throws IllegalStateException unless the given library is currently initialized in DotSdk.
 */
package com.bribetra.dot.core

object LibraryActivationCheck {

    fun requireActive(libraryId: LibraryId) {
        check(DotSdk.isLibraryActive(libraryId)) { "Library: '$libraryId' is not activated." }
    }
}
