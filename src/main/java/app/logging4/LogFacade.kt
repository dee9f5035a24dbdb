package app.logging4

import android.util.Log

/** The log facade Logger forwards to: each call goes to every planted Tree. */
object LogFacade {
    @Volatile
    private var trees = listOf<Tree>()

    fun plant(tree: Tree) = synchronized(this) { trees = trees + tree }

    fun d(message: String?, vararg args: Any?) = trees.forEach { it.debug(message, *args) }

    fun n(message: String?, vararg args: Any?) = trees.forEach { it.notice(message, *args) }

    fun w(message: String?, vararg args: Any?) = trees.forEach { it.warn(message, *args) }

    fun i(message: String?, vararg args: Any?) = trees.forEach { it.info(message, *args) }

    fun v(message: String?, vararg args: Any?) = trees.forEach { it.verbose(message, *args) }

    fun e(t: Throwable, message: String?, vararg args: Any?) = trees.forEach { it.error(t, message, *args) }

    fun f(message: String?, vararg args: Any?) = trees.forEach { it.fatal(message, *args) }

    /** A log destination: each call is formatted by prepareLog and handed to log with the caller's tag. */
    abstract class Tree {
        open fun debug(message: String?, vararg args: Any?) = prepareLog(Log.DEBUG, null, message, args)
        open fun notice(message: String?, vararg args: Any?) = prepareLog(Log.INFO, null, message, args)
        open fun warn(message: String?, vararg args: Any?) = prepareLog(Log.WARN, null, message, args)
        open fun info(message: String?, vararg args: Any?) = prepareLog(Log.INFO, null, message, args)
        open fun verbose(message: String?, vararg args: Any?) = prepareLog(Log.VERBOSE, null, message, args)
        open fun error(t: Throwable, message: String?, vararg args: Any?) = prepareLog(Log.ERROR, t, message, args)
        open fun fatal(message: String?, vararg args: Any?) = prepareLog(Log.ASSERT, null, message, args)

        /** Formats the message with its arguments (given spread or as one array), adds the throwable's trace, tags it by the first caller outside the logging classes. */
        protected fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            val objects = args.flatMap { if (it is Array<*>) it.asList() else listOf(it) }.toTypedArray()
            var text = if (message != null && objects.isNotEmpty()) message.format(*objects) else message ?: ""
            if (t != null) text += "\n" + Log.getStackTraceString(t)
            val caller = Throwable().stackTrace.firstOrNull { !it.className.startsWith("app.logging") }
            log(priority, caller?.let { createStackElementTag(it) }, text)
        }

        protected abstract fun log(priority: Int, tag: String?, vararg args: Any?)

        /** The caller's class name without package or inner/anonymous suffix. */
        protected open fun createStackElementTag(element: StackTraceElement): String? =
            element.className.substringAfterLast('.').substringBefore('$')
    }
}
