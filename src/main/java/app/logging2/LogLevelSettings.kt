/*
 * Implements IDebugManager by passing both levels through to the OneSignal SDK's internal Logging
 * object, so every read and write here changes SDK-wide logging rather than state kept in this
 * instance. Creating an instance sets the log level to WARN and the visual alert level to NONE.
 */
package app.logging2

import com.onesignal.debug.IDebugManager
import com.onesignal.debug.LogLevel

class LogLevelSettings : IDebugManager {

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

    init {
        logLevel = LogLevel.WARN
        alertLevel = LogLevel.NONE
    }
}
