/*
 * Lazily skips the first count elements of the wrapped sequence on the first hasNext or next call.
 * After that, left is zero and calls pass straight through to the source iterator.
 */
package app.sequence

internal class TakeSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : DropTakeSequence<T> {

    init {
        // A negative count is rejected at construction with IllegalArgumentException.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    // On overflow of the combined count, wraps this sequence instead of merging the counts
    override fun drop(n: Int): Sequence<T> =
        (count + n).let { if (it < 0) TakeSequence(this, n) else TakeSequence(sequence, it) }

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private var left = count
        private val iterator = sequence.iterator()

        // Consumes at most left elements and stops early if the source runs out, so a count of 5
        // over 3 elements yields an empty iteration.
        private fun dropRemaining() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            dropRemaining()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            dropRemaining()
            return iterator.hasNext()
        }

    }
}
