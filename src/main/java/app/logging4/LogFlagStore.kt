/*
 * Keeps one shared log manager, created by initialize, that filters, queues and uploads log
 * entries. writeLog drops entries unless the stored flag is 110 and runs the rest on a TaskQueue,
 * while enableLogsKeeping stores the flag and schedules or cancels an alarm.
 */
package app.logging4

import alarm.AlarmScheduler
import android.app.Application
import app.executor.TaskQueue
import app.log.LogEntryBase
import app.logger.Logger
import app.logger.LoggerFactory
import app.logging3.LogPrefs

class LogFlagStore private constructor(
    private val application: Application,
    private val taskRunner: TaskQueue = TaskQueue(),
    private var logSink: Logger? = LoggerFactory.create(application, LogPrefs.logType)) {

    companion object {
        private var sharedInstance: LogFlagStore? = null

        val instance: LogFlagStore
            get() = sharedInstance!!

        /**
         * Create the singleton instance of the log manager.
         */
        fun initialize(appContext: Application) {
            synchronized(LogFlagStore::class.java) {
                if (sharedInstance == null) {
                    sharedInstance = LogFlagStore(appContext)
                }
            }
        }
    }

    private val tag = Companion.javaClass.simpleName

    private val fileLogger = AlarmScheduler(application)

    init {
        LogPrefs.initPrefs(application)
    }

    // 110 turns log keeping on, 111 turns it off
    fun enableLogsKeeping(logType: Int) {
        // The flag is stored before the code is checked, so an unknown code is saved and then
        // rejected with an exception.
        LogPrefs.setLogEnabled(logType)
        when (logType) {
            110 -> fileLogger.scheduleAlarm()
            111 -> fileLogger.cancelAlarm()
            else -> throw RuntimeException("Wrong argument at enableLogsKeeping")
        }
    }

    fun writeLog(log: LogEntryBase) {
        if (LogPrefs.logEnabled != 110) return

        // The sink is read when the task runs, so a reconfigureSink call made in between decides
        // where the entry goes.
        val logTask: () -> Unit = {
            logSink?.writeLog(log)
        }

        taskRunner.enqueue(logTask)
    }

    fun reconfigureSink(logType: Int) {
        logSink = LoggerFactory.create(application, logType)
    }

    fun uploadLogs(onLogUploadCommand: ((Boolean, String) -> (Unit))) {
        // With no sink the callback is never called.
        logSink?.uploadLogs(onLogUploadCommand)
    }
}
