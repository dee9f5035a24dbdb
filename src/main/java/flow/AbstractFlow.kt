/*
 * Base flow that wraps each collector with m_2 and the caller's coroutine context, then passes
 * that wrapper to the subclass's collectSafely.
 */
package flow

import bd.m_2
import kotlin.coroutines.coroutineContext

@PublishedApi
internal abstract class AbstractFlow<T : Any?> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = m_2(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // Runs even when collectSafely throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    public abstract suspend fun collectSafely(collector: FlowCollector<T>)
}
