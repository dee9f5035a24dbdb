package app.logger

import app.log.LogEntryBase

/** A log sink (LoggerFactory: 101 FileLogWriter, 102 LogStore): keeps each entry and uploads what it kept. */
interface Logger {
    fun writeLog(log: LogEntryBase)

    fun uploadLogs(onLogUploadCommand: (isCompleted: Boolean, message: String) -> Unit)
}
