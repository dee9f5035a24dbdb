package app.logging

import android.util.Log

/**
 * The app's log calls (Logger.log, logWithTrace, logMessages, logError, warn, d, debug, verbose, error) written to
 * logcat: a String first argument of several is the tag, a Throwable among them is logged with its stack trace.
 */
object Logger {
    private const val TAG = "Smile"

    private fun write(priority: Int, args: Array<out Any?>) {
        val throwable = args.firstOrNull { it is Throwable } as Throwable?
        val words = args.filter { it !is Throwable }
        val tag = if (words.size > 1) words.first().toString() else TAG
        val message = (if (words.size > 1) words.drop(1) else words).joinToString(" ")
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }

    fun log(vararg args: Any?) = write(Log.INFO, args)

    fun logWithTrace(vararg args: Any?) = write(Log.DEBUG, args)

    fun logMessages(vararg args: Any?) = write(Log.DEBUG, args)

    fun logError(vararg args: Any?) = write(Log.ERROR, args)

    fun warn(vararg args: Any?) = write(Log.WARN, args)

    fun d(vararg args: Any?) = write(Log.DEBUG, args)

    fun debug(vararg args: Any?) = write(Log.DEBUG, args)

    fun verbose(vararg args: Any?) = write(Log.VERBOSE, args)

    fun error(vararg args: Any?) = write(Log.ERROR, args)
}
