/*
 * Reads a whole stream into bytes, reporting progress once for each chunk read.
 */
package com.bribetra.dot.core.io

import java.io.InputStream

internal interface StreamReader {
    fun readBytes(
        inputStream: InputStream,
        bufferSize: Int,
        onProgressUpdated: (bytesReadCount: Int) -> Unit): ByteArray
}
