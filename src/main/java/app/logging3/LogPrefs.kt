/*
 * Exposes logging and customer settings as typed getters and setters over the shared PrefsStore,
 * each tied to a fixed key and a default used while the key is unset. initPrefs must run before
 * any other member, because every accessor goes through PrefsStore.store, which fails until
 * PrefsStore has been initialized. Writes go straight to the store, and nothing is cached here.
 */
package app.logging3

import android.content.Context

abstract class LogPrefs {
    companion object {
        private val PREFS_NAME = "Log_Pref"

        /**
         * Falls back to 102 when unset. The !! never throws, because getInt passes on
         * SharedPreferences.getInt, which always yields an Int.
         */
        val logType: Int
            get() = PrefsStore.store.getInt("log_type", 102)!!

        fun setLogType(logType: Int) {
            PrefsStore.store.putInt("log_type", logType)
        }

        val logBatchSize: Int
            get() = PrefsStore.store.getInt("log_batch_size", 25)!!

        fun setLogBatchSize(logBatchSize: Int) {
            PrefsStore.store.putInt("log_batch_size", logBatchSize)
        }

        val logCloseIntervalInMinutes: Long
            get() = PrefsStore.store.getLong("log_close_interval_in_minutes", 5)

        fun setLogCloseIntervalInMinutes(logCloseIntervalInMinutes: Long) {
            PrefsStore.store
                .putLong("log_close_interval_in_minutes", logCloseIntervalInMinutes)
        }

        fun initPrefs(context: Context) {
            PrefsStore.initialize(context)
        }

        val customerId: Long
            get() = PrefsStore.store.getLong("CUSTOMER_ID", 0)

        fun setCustomerId(customerId: Long) {
            PrefsStore.store.putLong("CUSTOMER_ID", customerId)
        }

        fun getLogExpiryTime(context: Context): Long {
            return PrefsStore.store.getLong("LOG_EXPIRY_TIME", 0)
        }

        fun setLogExpiryTime(context: Context, logExpiryTime: Long) {
            PrefsStore.store.putLong("LOG_EXPIRY_TIME", logExpiryTime)
        }

        fun setLogEnabled(isChecked: Int) {
            PrefsStore.store.putInt("Enable_LOG_KEY", isChecked)
        }

        /**
         * Returns -1 until setLogEnabled has stored a value.
         */
        val logEnabled: Int
            get() = PrefsStore.store.getInt("Enable_LOG_KEY", -1)!!

        fun setCustomerName(name: String) {
            PrefsStore.store.putString(
                "CUSTOMER_NAME",
                name
            )
        }

        val customerName: String
            get() = PrefsStore.store.getString(
                "CUSTOMER_NAME",
                ""
            )!!

        /**
         * PrefsStore lowercases this name and uses it as its preferences file name.
         */
        val prefsName: String
            get() = PREFS_NAME
    }
}
