package app.logger

/** What LogBatcher hands each batch of kept entries to (LogStore, which uploads it). */
abstract class BaseLogger {
    abstract fun uploadBatch(batch: List<Any>)
}
