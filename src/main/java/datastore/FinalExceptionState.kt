package datastore

/**
 * State that carries a final exception.
 *
 * @param[finalException] - the final exception
 */
internal class FinalExceptionState(val finalException: Throwable) : DataStoreState()
