/*
 * Builds a lazy iterator by creating, without dispatching, a coroutine that drives
 * SequenceBuilderIterator, and buildSequence starts a fresh one for each iteration.
 */
package app.sequence

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

fun <T> buildIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
    SequenceBuilderIterator<T>().also { it.nextStep = block.createCoroutineUnintercepted(it, it) }

fun <T> buildSequence(block: suspend SequenceScope<T>.() -> Unit) = Sequence { buildIterator(block) }
