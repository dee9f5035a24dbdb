package app.logging

/**
 * Forwards to LogWriter; the spread passes each vararg separately rather than as one array.
 */
object AppLogger {

    private const val DEFAULT_CODE = 9002
    private const val ALTERNATE_CODE = 9003

    fun logInfo(message:String?, vararg objects: Any? ){
        LogWriter.info(message, *objects)
    }

    fun logException(throwable: Throwable, s:String, vararg objects: Any? ){
        LogWriter.exception(throwable, s, *objects)
    }

    fun logDebug(message:String?, vararg objects: Any? ){
        LogWriter.debug(message, *objects)
    }
}
