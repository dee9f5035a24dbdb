/*
 * Channel-backed flow whose producer block is handed to ChannelFlow, with capacity -2 and
 * suspension on overflow by default.
 */
package flow

import Zc.a_2
import Zc.r_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CallbackFlow<T>(
    private val block: suspend r_2<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: a_2 = a_2.SUSPEND
) : ChannelFlow<T>(block, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: r_2<T>) {
        super.collectTo(scope)
        // The block has to keep the scope open until it is closed from outside
        if (!scope.t()) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }
}
