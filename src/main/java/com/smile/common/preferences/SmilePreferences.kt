package com.smile.common.preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * Process-wide wrapper around one private preferences file. initialize() must run once before
 * getSharedInstance() is used.
 */
class SmilePreferences private constructor(context: Context) {
    private val prefs: SharedPreferences
    private val editor: SharedPreferences.Editor

    init {
        // Resolves to the file "smile_lite". MODE_PRIVATE limits access to this app.
        prefs = context.getSharedPreferences("smile_lite".lowercase(Locale.getDefault()), Context.MODE_PRIVATE)
        // One editor is kept and reused by every put, remove and clear call below.
        editor = prefs.edit()
        editor.apply()
    }

    /**
     * Clear all shared preferences
     */
    fun clearAll() {
        editor.clear()
        // commit() writes synchronously, so the stored values are gone before this returns.
        editor.commit()
    }

    /**
     * Remove valueKey from shared preferences
     *
     * @param valueKey
     */
    fun remove(valueKey: String) {
        // Writes only when the key exists, so removing an absent key changes nothing.
        if (prefs.contains(valueKey)) {
            // apply() persists asynchronously, unlike the put methods, which call commit().
            editor.remove(valueKey).apply()
        }
    }

    /**
     * Get shared preferences value
     *
     * @param valueKey
     * @param defaultValue
     * @return boolean
     */
    fun getBoolean(valueKey: String, defaultValue: Boolean): Boolean? {
        return prefs.getBoolean(valueKey, defaultValue)
    }

    /**
     * Get shared preferences value
     *
     * @param valueKey
     * @param defaultValue
     * @return int
     */
    fun getInt(valueKey: String, defaultValue: Int): Int? {
        return prefs.getInt(valueKey, defaultValue)
    }

    /**
     * Get shared preferences value
     *
     * @param valueKey
     * @param defaultValue
     * @return long
     */
    fun getLong(valueKey: String, defaultValue: Long): Long? {
        return prefs.getLong(valueKey, defaultValue)
    }

    /**
     * Get shared preferences value
     *
     * @param valueKey
     * @param defaultValue
     * @return String
     */
    fun getString(valueKey: String, defaultValue: String?): String? {
        return prefs.getString(valueKey, defaultValue)
    }

    /**
     * Save shared preferences value
     *
     * @param valueKey
     * @param value
     */
    fun putInt(valueKey: String, value: Int) {
        editor.putInt(valueKey, value)
        editor.commit()
    }

    /**
     * Save shared preferences value
     *
     * @param valueKey
     * @param value
     */
    fun putLong(valueKey: String, value: Long) {
        editor.putLong(valueKey, value)
        editor.commit()
    }

    /**
     * Save shared preferences value
     *
     * @param valueKey
     * @param value
     */
    fun putString(valueKey: String, value: String?) {
        editor.putString(valueKey, value)
        editor.commit()
    }

    /**
     * Save shared preferences value
     *
     * @param valueKey
     * @param value
     */
    fun putBoolean(valueKey: String, value: Boolean) {
        editor.putBoolean(valueKey, value)
        editor.commit()
    }

    companion object {
        private var sharedInstance: SmilePreferences? = null

        /**
         * Init shared preferences
         *
         * @param context
         */
        fun initialize(context: Context) {
            // Locks on the SharedPreferences class object, so concurrent calls create at most one
            // instance.
            synchronized(SharedPreferences::class.java) {
                if (sharedInstance != null) {
                    // A second call throws rather than replacing the existing instance.
                    throw IllegalStateException("Singleton INSTANCE already exists.")
                }
                sharedInstance = SmilePreferences(context)
            }
        }

        @JvmStatic
        fun getSharedInstance(): SmilePreferences {
            // Throws NullPointerException if initialize() has not run yet.
            return sharedInstance!!
        }

        // The other forms callers use; the same single instance.
        @JvmStatic
        fun getInstance(): SmilePreferences = getSharedInstance()

        @JvmStatic
        fun requireInstance(): SmilePreferences = getSharedInstance()

    }
}
