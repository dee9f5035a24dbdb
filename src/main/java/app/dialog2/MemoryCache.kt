package app.dialog2

/** Process-wide in-memory values that a multi-screen flow carries along (username, password, customer id, guest flag). */
class MemoryCache private constructor() {
    private val values = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = synchronized(values) { values[key] as T? }

    fun put(key: String, value: Any?) {
        synchronized(values) { values[key] = value }
    }

    fun clear() {
        synchronized(values) { values.clear() }
    }

    companion object {
        private val instance = MemoryCache()

        @JvmStatic
        fun getInstance(): MemoryCache = instance
    }
}
