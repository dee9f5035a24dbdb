/*
 * Splits a list of logs into consecutive sublists of at most LogPrefs.logBatchSize items and
 * uploads each one, in order, through the given logger.
 */
package logbatch

import app.logger.BaseLogger
import app.logging3.LogPrefs

class LogBatcher(private val apolloCallBackListener: BaseLogger) {
    private val tag = LogBatcher::class.simpleName
    private val batchSize = LogPrefs.logBatchSize

    fun dispatchInBatches(logs: List<Any>) {
        if (logs.isEmpty()) return

        val maxSize = logs.size
        val indices = 0..(maxSize-1)
        // A batch size of zero makes step throw an IllegalArgumentException.
        for (i in indices step batchSize) {
            val fromIndex = i
            // The last batch is clipped to the list end: 10 logs with a batch size of 4 give the
            // ranges 0..4, 4..8 and 8..10.
            val toIndex = (i + batchSize).takeIf { it <= logs.size } ?: logs.size
            val batch = logs.subList(fromIndex, toIndex)
            apolloCallBackListener.uploadBatch(batch)
        }
    }
}
