/*
 * Splits a file's name at its last dot into an extension and a stem.
 */
package app.io

import java.io.File

val File.`extension`: String
    get() = name.substringAfterLast('.', "")

val File.`nameWithoutExtension`: String
    get() = name.substringBeforeLast(".")
