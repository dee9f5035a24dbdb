/*
 * Wraps one app-wide SharedPreferences file, named with the lowercased LogPrefs name, and offers
 * typed reads and writes on it. A single instance lives in the companion: initialize creates it
 * once under a lock, and store or getInstance return it afterwards. Every put goes through one
 * editor that is kept for the store's lifetime and commits synchronously, so the value is on disk
 * when the call returns.
 */
package app.logging3

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The constructor is private, so instances come only from initialize.
 */
class PrefsStore private constructor(context: Context) {
    private val prefs: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        // MODE_PRIVATE makes the file readable only by this app.
        prefs = context.getSharedPreferences(
            LogPrefs.prefsName.lowercase(Locale.getDefault()), Context.MODE_PRIVATE
        )
        // The same editor is reused for every put. Because each put commits right away, no change
        // is left pending in it.
        editor = prefs.edit()
        editor.apply()
    }

    fun getLong(valueKey: String, defaultValue: Long): Long {
        return prefs.getLong(valueKey, defaultValue)
    }

    fun getBoolean(valueKey: String, defaultValue: Boolean): Boolean? {
        return prefs.getBoolean(valueKey, defaultValue)
    }

    fun getInt(valueKey: String, defaultValue: Int): Int? {
        return prefs.getInt(valueKey, defaultValue)
    }

    fun getString(valueKey: String, defaultValue: String?): String? {
        return prefs.getString(valueKey, defaultValue)
    }

    fun putInt(valueKey: String, value: Int) {
        editor.putInt(valueKey, value)
        editor.commit()
    }


    fun putLong(valueKey: String, value: Long) {
        editor.putLong(valueKey, value)
        editor.commit()
    }

    fun putString(valueKey: String, value: String) {
        editor.putString(valueKey, value)
        editor.commit()
    }

    fun putBoolean(valueKey: String, value: Boolean) {
        editor.putBoolean(valueKey, value)
        editor.commit()
    }

    companion object {
        private var instance: PrefsStore? = null

        fun initialize(context: Context) {
            // Locking on the SharedPreferences class object means concurrent first calls create
            // only one instance. Later calls keep the first instance and ignore their context.
            synchronized(SharedPreferences::class.java) {
                if (instance == null) {
                    instance = PrefsStore(context)
                }
            }
        }

        // Requires a prior call to initialize.
        val store: PrefsStore
            get() = instance!!

        // The form most callers use; the same single store.
        @JvmStatic
        fun getInstance(): PrefsStore = store
    }
}
