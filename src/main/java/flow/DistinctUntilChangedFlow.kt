/*
 * Flow that drops each value whose key matches the key of the last emitted value, comparing only
 * neighbouring values.
 */
package flow

import bd.l_2

internal class DistinctUntilChangedFlow<T>(
    private val upstream: Flow<T>,
    @JvmField public val keySelector: (T) -> Any?,
    @JvmField public val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    public override suspend fun collect(collector: FlowCollector<T>) {
        var previousKey: Any? = l_2.a

        // Upstream is collected through a wrapper around the downstream collector
        upstream.collect { value ->
            val key = keySelector(value)
            // previousKey starts as the l_2.a marker, so the first value is always emitted without
            // calling areEquivalent; with identity keys, 1,1,2,1 emits 1,2,1.
            val isFirst = previousKey === l_2.a
            if (!isFirst && areEquivalent(previousKey, key)) {
                return@collect
            }
            previousKey = key
            collector.emit(value)
        }
    }
}
