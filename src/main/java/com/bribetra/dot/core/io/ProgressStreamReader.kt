/*
 * Reads a stream to its end into one byte array, calling the callback after each chunk with that
 * chunk's byte count, not a running total.
 */
package com.bribetra.dot.core.io

import java.io.ByteArrayOutputStream
import java.io.InputStream

internal class ProgressStreamReader: StreamReader {
    override fun readBytes(
        inputStream: InputStream,
        bufferSize: Int,
        onProgressUpdated: (bytesReadCount: Int) -> Unit): ByteArray {

        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(bufferSize)

        while (true) {
            val bytesRead = inputStream.read(buffer)
            // A return of -1 means end of stream, and a zero-size buffer reads 0 and so gives an
            // empty array.
            if (bytesRead <= 0) {
                return outputStream.toByteArray()
            }

            outputStream.write(buffer, 0, bytesRead)
            onProgressUpdated.invoke(bytesRead)
        }
    }
}
