/*
 * Copies a map's entries in iteration order into a list of key-value pairs, giving an empty list
 * for zero entries and a singleton list for one.
 */
package app.collections

fun <K, V> Map<out K, V>.toList(): List<Pair<K, V>> {
    if (size == 0) return emptyList()
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return java.util.Collections.singletonList(Pair(first.key, first.value))
    val result = ArrayList<Pair<K, V>>(size)
    result.add(Pair(first.key, first.value))
    do {
        val (key, value) = iterator.next()
        result.add(Pair(key, value))
    } while (iterator.hasNext())
    return result
}
