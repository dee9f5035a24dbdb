package app.logging

import app.logging4.Logger

/**
 * Forwards to app.logging4.Logger; the spread passes each vararg separately rather than as one array.
 */
object AppLogger {

    private const val DEFAULT_CODE = 9002
    private const val ALTERNATE_CODE = 9003

    fun logInfo(message:String?, vararg objects: Any? ){
        Logger.info(message, *objects)
    }

    fun logError(message:String?, vararg objects: Any? ){
        Logger.warn(message, *objects)
    }

    fun logException(throwable: Throwable, s:String, vararg objects: Any? ){
        Logger.error(throwable, s, *objects)
    }

    fun logDebug(message:String?, vararg objects: Any? ){
        Logger.debug(message, *objects)
    }
}
