/*
 * Public distinctUntilChanged entry point built on shared identity-key and equals lambdas.
 */
package flow

private val KEY_SELECTOR_IDENTITY: (Any?) -> Any? = { it }
private val EQUALS_PREDICATE: (Any?, Any?) -> Boolean = { a, b -> a == b }


public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> =
    when (this) {
        is StateFlow<*> -> this
        else -> distinctUntilChangedImpl(KEY_SELECTOR_IDENTITY, EQUALS_PREDICATE)
    }

private fun <T> Flow<T>.distinctUntilChangedImpl(
    keySelector: (Any?) -> Any?,
    keyEquality: (Any?, Any?) -> Boolean
): Flow<T> {
    if (this is DistinctUntilChangedFlow<*>) {
        // The lambdas are compared by reference; since both defaults are single private values,
        // applying the operator twice returns the first wrapper.
        if (this.keySelector === keySelector && this.areEquivalent === keyEquality) {
            @Suppress("UNCHECKED_CAST")
            return this as Flow<T>
        }
    }
    return DistinctUntilChangedFlow(this, keySelector, keyEquality)
}
