/*
 * Wraps a one-shot iterator as a sequence that allows a single iteration and is never wrapped
 * twice.
 */
package app.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> = Sequence { this }.constrainOnce()

fun <T> Sequence<T>.constrainOnce(): Sequence<T> =
    if (this is ConstrainedOnceSequence<T>) this else ConstrainedOnceSequence(this)
