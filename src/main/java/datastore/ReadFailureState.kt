package datastore

/**
 * State that carries the exception of a failed read.
 *
 * @param[readException] - exception which was thrown on reading
 *
 */
internal class ReadFailureState(val readException: Throwable) : DataStoreState()
