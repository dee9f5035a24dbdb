/*
 * Wraps a LinkedHashMap in access order, so each get or put moves its key to the end and entries()
 * iterates from least to most recently used; nothing here removes entries on its own.
 */
package app.util

internal class LruCache(initialCapacity: Int, loadFactor: Float) {
    private val map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)

    fun get(key: Any): Any? {
        return map[key]
    }

    fun entries(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return map.entries
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun remove(key: Any): Any? {
        return map.remove(key)
    }
}
