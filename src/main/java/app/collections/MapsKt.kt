package app.collections

import java.util.NoSuchElementException

fun <K, V> getValueOrThrow(map: Map<K, V>, key: K): V {
    // DefaultMap lookups go through getWithDefault and skip the missing-key check below.
    if (map is app.collections.DefaultMap) {
        return map.getWithDefault(key);
    }

    val value = map[key]
    // A null value only counts when the key is really present.
    if (value == null && !map.containsKey(key)) {
        throw NoSuchElementException("Key $key is missing in the map.")
    }
    @Suppress("UNCHECKED_CAST")
    return value as V
}
