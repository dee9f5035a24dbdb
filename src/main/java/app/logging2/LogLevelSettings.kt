package app.logging2

import debug.LogLevel
import debug.LogSettings

class LogLevelSettings : LogSettings {

    /**
     * Assigning through the overrides writes into the shared Logging levels, so each new instance
     * resets them to WARN with no visual alerts.
     */
    init {
        logLevel = LogLevel.WARN
        alertLevel = LogLevel.NONE
    }

    override var alertLevel: LogLevel
        get() = com.onesignal.debug.internal.logging.Logging.visualLogLevel
        set(value) {
            com.onesignal.debug.internal.logging.Logging.visualLogLevel = value
        }
    override var logLevel: LogLevel
        get() = com.onesignal.debug.internal.logging.Logging.logLevel
        set(value) {
            com.onesignal.debug.internal.logging.Logging.logLevel = value
        }
}
