/*
 * Exposes static logging shortcuts that forward their message and arguments unchanged to
 * LogFacade, spreading the varargs. install creates a LogcatTree, which also initializes the
 * shared LogFlagStore, and plants it in LogFacade.
 */
package app.logging4

import android.app.Application

abstract class Logger {
    companion object {
        fun debug(message: String?, vararg objects: Any?) {
            LogFacade.d(message, *objects)
        }

        fun notice(message: String?, vararg objects: Any?) {
            LogFacade.n(message, *objects)
        }

        fun warn(message: String?, vararg objects: Any?) {
            LogFacade.w(message, *objects)
        }

        fun info(message: String?, vararg objects: Any?) {
            LogFacade.i(message, *objects)
        }

        fun verbose(message: String?, vararg objects: Any?) {
            LogFacade.v(message, *objects)
        }

        /**
         * Unlike the others, takes a throwable first and a non-null message.
         */
        fun error(throwable: Throwable, s: String, vararg objects: Any?) {
            LogFacade.e(throwable, s, *objects)
        }

        fun fatal(message: String?, vararg objects: Any?) {
            LogFacade.f(message, *objects)
        }

        fun install(appContext: Application) {
            LogFacade.plant(LogcatTree(appContext))
        }
    }
}
