/*
 * Forwards every element of a channel to the collector, optionally passing the channel and any
 * failure to k_2.a afterwards.
 */
package flow

import Zc.k_2
import Zc.t_2

internal suspend fun <T> FlowCollector<T>.emitAll(channel: t_2<T>, consume: Boolean) =
    emitAllImpl(channel, consume)

internal suspend fun <T> FlowCollector<T>.emitAllAndClose(channel: t_2<T>) =
    emitAllImpl(channel, consume = true)

private suspend fun <T> FlowCollector<T>.emitAllImpl(channel: t_2<T>, consume: Boolean) {
    ensureActive()
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.b())
            emit(iterator.next())
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // cause stays null after normal completion and holds the rethrown error otherwise.
        if (consume) k_2.a(channel, cause)
    }
}
