package util

/** A request in flight that can be cancelled. */
interface AsyncResult {
    fun cancel()
}
