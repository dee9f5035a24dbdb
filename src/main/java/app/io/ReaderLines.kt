/*
 * Wraps a BufferedReader as a lazy sequence of lines. hasNext reads one line ahead and next hands
 * it out, and once readLine returns null the iterator stays finished. All iterators share one
 * reader, so lines consumed by one are gone for the others.
 */
package app.io

import java.io.BufferedReader

internal class ReaderLines(private val reader: BufferedReader) : Sequence<String> {

    override fun iterator(): Iterator<String> = LineIterator()

    private inner class LineIterator : Iterator<String> {
        private var nextLine: String? = null
        private var endOfStream: Boolean = false

        override operator fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val answer = nextLine
            nextLine = null
            return answer!!
        }

        override fun hasNext(): Boolean {
            if (nextLine == null && !endOfStream) {
                nextLine = reader.readLine()
                if (nextLine == null) endOfStream = true
            }
            return nextLine != null
        }
    }

}
