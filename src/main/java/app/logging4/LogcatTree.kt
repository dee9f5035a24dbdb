/*
 * Turns tree callbacks into LogEntry records carrying a category name, timestamp and calling
 * frame, and passes them to the shared LogFlagStore. debug, info and warn route through prepareLog
 * with codes 9003, 9002 and 9001, and log writes only those three codes.
 */
package app.logging4

import android.app.Application
import app.log.LogEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogcatTree(private val appContext: Application) : LogFacade.Tree() {

    /**
     * initialize returns nothing, so let just reads instance once the singleton is sure to exist.
     */
    private val logManager = LogFlagStore.initialize(appContext)
        .let { LogFlagStore.instance }

    // Log category codes and the names written into log entries
    private val categoryNames = HashMap<Int, String>().apply {
        put(9003, "API")
        put(9001, "UI")
        put(9002, "Business Logic")
    }

    override fun debug(message: String?, vararg args: Any?) {
        prepareLog(9003, null, message, args)
    }

    override fun log(priority: Int, tag: String?, vararg args: Any?) {
        // A String first argument is used as is; any other is taken as an array whose first
        // element becomes the message, and a null or absent argument gives an empty string.
        val message = if (args.isNotEmpty())
            args[0]?.let { if (it is String) it else (it as Array<*>)[0].toString() } ?: ""
        else ""

        when (priority) {
            9001 -> writeEntry(priority, tag, message)
            9002 -> writeEntry(priority, tag, message)
            9003 -> writeEntry(priority, tag, message)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        prepareLog(9002, null, message, args)
    }

    override fun warn(message: String?, vararg args: Any?) {
        prepareLog(9001, null, message, args)
    }

    /**
     * Appends the method name and line number to the base tag; any exception yields an empty tag.
     */
    override fun createStackElementTag(element: StackTraceElement) = try {
        super.createStackElementTag(element) + "." + element.methodName + ":" + element.lineNumber
    } catch (e: Exception) {
        ""
    }

    private fun writeEntry(priority: Int, tag: String?, message: String) {
        val formatter = SimpleDateFormat("ddMMyyyy_HH:mm:ss", Locale.getDefault())
        val timeStamp = formatter.format(Date())

        // Frame of the original caller, past the logging calls
        val stackDepth = if (priority == 9001) 8 else 7
        val caller = Throwable().stackTrace[stackDepth]

        val entry = LogEntry(
            categoryNames[priority]!!,
            message,
            caller.methodName,
            caller.className,
            caller.lineNumber.toString(),
            timeStamp,
            tag,
            null
        )
        logManager.writeLog(entry)
    }

}
