/*
 * Copies the stream to out through one sizeLow-byte buffer until read returns -1, then returns the
 * total number of bytes copied.
 */
package app.io

import java.io.InputStream
import java.io.OutputStream

public fun InputStream.copyTo(out: OutputStream, sizeLow: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(sizeLow)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
