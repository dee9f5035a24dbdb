package app.io

import java.io.BufferedReader
import java.io.Reader

/**
 * The reader is closed once all lines are handled, even if action throws.
 */
fun Reader.forEachLine(action: (String) -> Unit): Unit =
    buffered().use { it.lineSequence().forEach(action) }

/**
 * Treats this reader as a sequence of lines. The sequence can be iterated only once.
 */
fun BufferedReader.lineSequence(): Sequence<String> = ReaderLines(this).constrainOnce()

/**
 * Reads content of this reader as lines and stores the lines in the returned list.
 */
fun Reader.readLines(): List<String> {
    // Empty input gives an empty list, and the reader is closed either way.
    val result = ArrayList<String>()
    forEachLine { result.add(it) }
    return result
}
