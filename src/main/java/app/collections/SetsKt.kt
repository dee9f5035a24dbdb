package app.collections

fun <T> emptySet(): Set<T> {
    return EmptySet
}

fun <T> mutableSetOf(vararg elements: T): MutableSet<T> {
    // Duplicates are kept once, in the order they first appear.
    return elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))
}

// Replaces empty and one-element sets with the shared empty set and a singleton set.
fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptySet()
    1 -> setOf(iterator().next())
    else -> this
}

/**
 * An empty argument list returns the shared EmptySet, not a new set.
 */
fun <E> setOf(vararg elements: E): Set<E> = if (elements.size > 0) elements.toSet() else emptySet()
