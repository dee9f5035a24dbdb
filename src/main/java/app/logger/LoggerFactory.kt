/*
 * Maps an integer type code to a new Logger and throws IllegalArgumentException for any other
 * code.
 */
package app.logger

import android.content.Context

object LoggerFactory {

    // 101 selects the file logger, 102 the database logger
    fun create(context: Context, type: Int): Logger {
        return when (type) {
            101 -> FileLogWriter(context)
            102 -> LogStore(context = context)
            else -> throw IllegalArgumentException("No class found for input type")
        }
    }
}
