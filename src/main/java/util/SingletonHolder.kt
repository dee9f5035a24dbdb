package util

/**
 * Base for a companion object that keeps one instance per process, built on first use from the
 * argument of the first getInstance call.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also { instance = it; creator = null }
        }
    }
}
